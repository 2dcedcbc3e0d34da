/*
 * Holds the FrameLayout root, an icon, a progress bar and a message view for a loading or error
 * state.
 */
package app.radar.filter.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class LoadingStateBinding {
    public final FrameLayout root;

    public final ImageView icon;

    public final ProgressBar progress;

    public final TextView message;

    /**
     * errorMessageView is accepted but not kept; only the root, icon, progress bar and message are
     * exposed.
     */
    public LoadingStateBinding(FrameLayout rootView, FrameLayout errorMessageView,
            ImageView errorIconView, ProgressBar loadingProgressView,
            TextView loadingMessageView) {
        this.root = rootView;
        this.icon = errorIconView;
        this.progress = loadingProgressView;
        this.message = loadingMessageView;
    }

}
