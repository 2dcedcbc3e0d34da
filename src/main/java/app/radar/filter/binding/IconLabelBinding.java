/*
 * Holds the root, icon and label of an icon-with-label layout, with rootView as a second name for
 * root.
 */
package app.radar.filter.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconLabelBinding {
    public final ConstraintLayout root;
    /** The same view as root, under the name the adapters read. */
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView label;

    public IconLabelBinding(ConstraintLayout rootView, ImageView iconView,
            TextView labelView) {
        this.root = rootView;
        // Copied from root so both names always refer to the one ConstraintLayout.
        this.rootView = this.root;
        this.icon = iconView;
        this.label = labelView;
    }

}
