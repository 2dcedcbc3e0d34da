package app.radar.filter.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder for a card with an icon and a label. Fields are final.
 */
public final class ImageTextCardBinding {
    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView label;

    /** The same view as icon, under the name the place spinner uses. */
    public final ImageView dropdownImage;

    /** The same view as label, under the name the place spinner uses. */
    public final TextView text1;

    public ImageTextCardBinding(ConstraintLayout rootView, ImageView iconView,
            TextView labelView) {
        this.root = rootView;
        this.icon = iconView;
        this.label = labelView;
        this.dropdownImage = this.icon;
        this.text1 = this.label;
    }

}
