package app.ui.util;

import android.view.Window;

/**
 * Holds a {@link Window}, a soft input mode and an optionally saved mode.
 */
public final class SoftInputState {

    public final Window window;
    public final int mode;
    /**
     * Null means no mode has been saved.
     */
    public Integer savedMode = null;

    public SoftInputState(Window window, int mode) {
        this.window = window;
        this.mode = mode;
    }

    /**
     * Same as SoftInputState(window, mode); the third argument is not used.
     */
    public SoftInputState(Window window, int mode, Object unused) {
        this(window, mode);
    }
}
