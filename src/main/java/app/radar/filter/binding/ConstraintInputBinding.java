/*
 * Holds the root, the two text inputs and the label of a two-input layout, with rootView as a
 * second reference to the same root.
 */
package app.radar.filter.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ConstraintInputBinding {
    public final ConstraintLayout root;
    /** The same view as root, under the name the adapters read. */
    public final ConstraintLayout rootView;

    public final TextInputEditText firstInput;

    public final TextInputEditText secondInput;

    public final TextView label;

    /**
     * The two TextInputLayout arguments are accepted but dropped, so the binding exposes only the
     * edit fields and not their wrapping layouts for hints or errors.
     */
    public ConstraintInputBinding(ConstraintLayout rootView,
            TextInputEditText firstInputView, TextInputLayout firstLayoutView,
            TextInputEditText secondInputView, TextInputLayout secondLayoutView,
            TextView labelView) {
        this.root = rootView;
        this.rootView = this.root;
        this.firstInput = firstInputView;
        this.secondInput = secondInputView;
        this.label = labelView;
    }

}
