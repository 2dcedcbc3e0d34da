/*
 * Holds a NestedScrollView root together with a text input, a label and the input's
 * TextInputLayout, all set once by the constructor; the root is exposed as scroll rather than
 * root.
 */
package app.radar.filter.binding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScrollFormBinding {
    public final NestedScrollView scroll;

    public final TextInputEditText input;

    public final TextView label;

    public final TextInputLayout inputLayout;

    public ScrollFormBinding(NestedScrollView rootView,
            TextInputEditText inputView, TextView labelView,
            TextInputLayout inputLayoutView) {
        this.scroll = rootView;
        this.input = inputView;
        this.label = labelView;
        this.inputLayout = inputLayoutView;
    }

}
