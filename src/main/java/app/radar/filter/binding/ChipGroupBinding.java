/*
 * Holds the root, chip group and label of a chip-group layout, with root and rootView as two names
 * for one ConstraintLayout.
 */
package app.radar.filter.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupBinding {
    public final ConstraintLayout root;
    /** The same view as root, under the name the adapters read. */
    public final ConstraintLayout rootView;

    public final ChipGroup chipGroup;

    public final TextView label;

    public ChipGroupBinding(ConstraintLayout rootView, ChipGroup chipGroupView,
            TextView labelView) {
        this.root = rootView;
        // Copied from root so both names always refer to the same view.
        this.rootView = this.root;
        this.chipGroup = chipGroupView;
        this.label = labelView;
    }

}
