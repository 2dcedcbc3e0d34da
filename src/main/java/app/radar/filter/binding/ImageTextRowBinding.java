/*
 * Holds the root, icon image and label text of an image-and-text row, set once in the constructor
 * and final afterwards.
 */
package app.radar.filter.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextRowBinding {
    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView label;

    public ImageTextRowBinding(ConstraintLayout rootView, ImageView iconView,
            TextView labelView) {
        this.root = rootView;
        this.icon = iconView;
        this.label = labelView;
    }

}
