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

    public final ImageView icon;

    public final TextView subtitle;

    public TwoTextImageBinding(ConstraintLayout rootView, TextView titleView,
            ImageView iconView, TextView subtitleView) {
        this.root = rootView;
        this.title = titleView;
        this.icon = iconView;
        this.subtitle = subtitleView;
    }

}
