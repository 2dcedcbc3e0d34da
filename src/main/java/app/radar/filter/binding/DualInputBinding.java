/*
 * Holds two TextInputLayouts and one edit field of an input layout.
 */
package app.radar.filter.binding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DualInputBinding {
    public final TextInputLayout firstLayout;

    public final TextInputLayout secondLayout;

    public final TextInputEditText input;

    /**
     * The root argument becomes firstLayout and inputLayoutView becomes secondLayout; nothing here
     * checks whether they are the same or nested views.
     */
    public DualInputBinding(TextInputLayout rootView,
            TextInputLayout inputLayoutView, TextInputEditText inputView) {
        this.firstLayout = rootView;
        this.secondLayout = inputLayoutView;
        this.input = inputView;
    }

}
