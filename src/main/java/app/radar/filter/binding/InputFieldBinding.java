/*
 * Holds a text input, the TextInputLayout passed as root, and a separate layout named for errors.
 */
package app.radar.filter.binding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFieldBinding {
    public final TextInputLayout inputLayout;

    public final TextInputEditText input;

    public final TextInputLayout errorLayout;

    /**
     * The root argument becomes inputLayout; errorLayoutView is stored as given, with no check
     * that it differs from the root.
     */
    public InputFieldBinding(TextInputLayout rootView,
            TextInputEditText inputView, TextInputLayout errorLayoutView) {
        this.inputLayout = rootView;
        this.input = inputView;
        this.errorLayout = errorLayoutView;
    }

}
