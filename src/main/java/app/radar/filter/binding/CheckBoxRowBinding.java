/*
 * Holds the root and the single check box of a check-box row, so callers need no view lookups.
 */
package app.radar.filter.binding;

import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckBoxRowBinding {
    public final ConstraintLayout root;

    public final CheckBox checkBox;

    public CheckBoxRowBinding(ConstraintLayout rootView, CheckBox checkBoxView) {
        this.root = rootView;
        this.checkBox = checkBoxView;
    }

}
