/*
 * Holds the root, RecyclerView, label and TextInputLayout of a list-with-input layout, so a screen
 * can fill the list and read the input without view lookups.
 */
package app.radar.filter.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

public final class ListInputBinding {
    public final ConstraintLayout root;

    public final RecyclerView list;

    public final TextView label;

    public final TextInputLayout inputLayout;

    public ListInputBinding(ConstraintLayout rootView, RecyclerView listView,
            TextView labelView, TextInputLayout inputLayoutView) {
        this.root = rootView;
        this.list = listView;
        this.label = labelView;
        this.inputLayout = inputLayoutView;
    }

}
