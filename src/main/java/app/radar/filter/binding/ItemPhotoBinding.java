/*
 * Keeps one photo item's six views in final fields fixed at construction, so each binding belongs
 * to a single inflated item.
 */
package app.radar.filter.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View holder for a photo card with its delete action button, image, progress spinner and
 * load-failed text.
 */
public final class ItemPhotoBinding {
    public final CardView root;

    public final ImageButton actionButton;

    public final CardView card;

    public final ImageView photoWidgetImage;

    public final ProgressBar progressCircular;

    public final TextView textLoadFailed;

    /**
     * Parameters map one to one onto fields. root and card are both CardView, the only pair a
     * caller could swap without a compile error, and card is the same object as root only if it is
     * passed twice.
     */
    public ItemPhotoBinding(CardView rootView, ImageButton actionButtonView, CardView cardView,
            ImageView photoWidgetImageView, ProgressBar progressCircularView,
            TextView textLoadFailedView) {
        this.root = rootView;
        this.actionButton = actionButtonView;
        this.card = cardView;
        this.photoWidgetImage = photoWidgetImageView;
        this.progressCircular = progressCircularView;
        this.textLoadFailed = textLoadFailedView;
    }
}
