package app.radar.filter.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * View holder for a full-screen photo page: the zoomable image, its progress spinner and the
 * load-failed text.
 */
public final class ItemViewPhotoBinding {
    public final FrameLayout root;

    public final FrameLayout layout;

    public final ImageView icon;

    public final ProgressBar progressCircular;

    public final TextView textLoadFailed;

    public ItemViewPhotoBinding(FrameLayout rootView, FrameLayout layoutView, ImageView iconView,
            ProgressBar progressCircularView, TextView textLoadFailedView) {
        this.root = rootView;
        this.layout = layoutView;
        this.icon = iconView;
        this.progressCircular = progressCircularView;
        this.textLoadFailed = textLoadFailedView;
    }
}
