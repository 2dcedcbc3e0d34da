package app.main;

import app.di.android.ComponentOwner;

/**
 * The application whose component an ApplicationComponentManager creates.
 */
public final class ComponentOwnerImpl implements ComponentOwner {

    public final SupersenseApplication app;

    public ComponentOwnerImpl(SupersenseApplication app) {
        this.app = app;
    }
}
