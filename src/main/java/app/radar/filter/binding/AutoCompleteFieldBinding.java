/*
 * Holds typed references to the views of the auto-complete option item layout. inflate builds the
 * view tree, attaches it if asked, looks up the one required child and then builds the binding.
 * The root is passed to the constructor twice, so inputLayout, root and optionLayout all refer to
 * the same TextInputLayout.
 */
package app.radar.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

import de.galtario.digicamper.R;

public final class AutoCompleteFieldBinding {
    public final TextInputLayout inputLayout;
    /** The same view as inputLayout (the root), under the name the view holders use. */
    public final TextInputLayout root;

    public final AutoCompleteTextView autoComplete;

    public final TextInputLayout optionLayout;

    public static AutoCompleteFieldBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so the returned view is
        // the inflated root and not parent; the cast to TextInputLayout below relies on that.
        View view = inflater.inflate(R.layout.item_category_option_auto_complete, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        AutoCompleteTextView autoCompleteView =
                (AutoCompleteTextView) view.findViewById(R.id.item_option_one_selection_auto_complete);
        // A missing child fails at once, with the id's resource name in the message, instead of
        // leaving a null field.
        if (autoCompleteView == null) {
            String resourceName = view.getResources().getResourceName(R.id.item_option_one_selection_auto_complete);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextInputLayout layout = (TextInputLayout) view;
        return new AutoCompleteFieldBinding(layout, autoCompleteView, layout);
    }

    public AutoCompleteFieldBinding(TextInputLayout rootView,
            AutoCompleteTextView autoCompleteView,
            TextInputLayout inputLayoutView) {
        this.inputLayout = rootView;
        this.root = this.inputLayout;
        this.autoComplete = autoCompleteView;
        this.optionLayout = inputLayoutView;
    }

}
