/*
 * Holds a scrolling layout's root, input, label and input layout. bind finds the three children
 * under a given root by id and builds the binding from them, failing on the first one that is
 * absent.
 */
package app.radar.filter.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScrollInputBinding {
    public final NestedScrollView scroll;

    public final TextInputEditText input;

    public final TextView label;

    public final TextInputLayout inputLayout;

    public ScrollInputBinding(NestedScrollView rootView,
            TextInputEditText inputView, TextView labelView,
            TextInputLayout inputLayoutView) {
        this.scroll = rootView;
        this.input = inputView;
        this.label = labelView;
        this.inputLayout = inputLayoutView;
    }

    /**
     * Binds the three required views of a layout whose root is a NestedScrollView; the first one
     * missing is named in the NullPointerException.
     */
    public static ScrollInputBinding bind(View root, int inputId, int labelId, int inputLayoutId) {
        // missingId is advanced before each lookup, so whenever a lookup returns null it already
        // holds that view's id; if only the label is absent, missingId equals labelId at the
        // throw.
        int missingId = inputId;
        TextInputEditText input = root.findViewById(inputId);
        if (input != null) {
            missingId = labelId;
            TextView label = root.findViewById(labelId);
            if (label != null) {
                missingId = inputLayoutId;
                TextInputLayout inputLayout = root.findViewById(inputLayoutId);
                if (inputLayout != null) {
                    // The root is cast to NestedScrollView here, so a root of any other type fails
                    // with ClassCastException even when all three children exist.
                    return new ScrollInputBinding((NestedScrollView) root, input, label, inputLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
