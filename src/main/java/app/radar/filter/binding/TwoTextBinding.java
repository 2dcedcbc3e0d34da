package app.radar.filter.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder for a title line above a subtitle line.
 */
public final class TwoTextBinding {
    public final ConstraintLayout root;

    public final TextView title;

    public final TextView subtitle;
    /** The same view as subtitle (the row's label view), under the name the adapter reads. */
    public final TextView label;

    public TwoTextBinding(ConstraintLayout rootView, TextView labelView,
            TextView subtitleView) {
        this.root = rootView;
        this.title = labelView;
        this.subtitle = subtitleView;
        this.label = this.subtitle;
    }

}
