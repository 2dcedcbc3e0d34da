package app.radar.filter.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder for a title, an icon and a subtitle.
 */
public final class TwoTextImageBinding {
    public final ConstraintLayout root;

    public final TextView title;
    /** The same view as title, under its layout id name. */
    public final TextView addressTextView;

    public final ImageView icon;
    /** The same view as icon, under its layout id name. */
    public final ImageView imageView;

    public final TextView subtitle;
    /** The same view as subtitle, under its layout id name. */
    public final TextView nameTextView;

    public TwoTextImageBinding(ConstraintLayout rootView, TextView titleView,
            ImageView iconView, TextView subtitleView) {
        this.root = rootView;
        this.title = titleView;
        this.addressTextView = this.title;
        this.icon = iconView;
        this.imageView = this.icon;
        this.subtitle = subtitleView;
        this.nameTextView = this.subtitle;
    }

}
