package app.core.base.ui;

import app.ui.listeners.WindowInsetsListener;

/**
 * The insets listener of the home screen's drawer container: the same shared instance as
 * WindowInsetsListener's, which passes the insets through unchanged.
 */
public final class ContainerInsetsListener {
    public static final WindowInsetsListener INSTANCE = WindowInsetsListener.INSTANCE;

    private ContainerInsetsListener() {
    }
}
