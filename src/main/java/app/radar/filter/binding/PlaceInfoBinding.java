/*
 * Keeps the place summary header's views in final fields fixed at construction. Fifteen arguments
 * fill fifteen fields, and two more fields are second names for the likes image and likes progress
 * views. The root field is named rootView, unlike the root field of every other binding here.
 */
package app.radar.filter.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;

/**
 * View holder for the place summary header: title, address, category image, status, likes and the
 * action buttons.
 */
public final class PlaceInfoBinding {
    public final ConstraintLayout rootView;

    public final Button radarLocationInfoAddButton;

    public final TextView radarLocationInfoAddressTextView;

    public final HorizontalScrollView radarLocationInfoButtons;

    public final Button radarLocationInfoEditButton;

    public final ImageView radarLocationInfoImageView;

    public final TextView radarLocationInfoLikesCountTextView;

    public final FrameLayout radarLocationInfoLikesFrame;

    public final ImageView radarLocationInfoLikesImageView;
    /** The same view as radarLocationInfoLikesImageView, under the name PlaceInfoVisibilityToggle reads. */
    public final ImageView placeholderView;

    /**
     * An AndroidX ContentLoadingProgressBar, whose show waits a short delay and whose hide keeps
     * it up for a minimum time, so quick loads do not flash a spinner. radarLocationInfoLoading is
     * a plain ProgressBar without that behaviour.
     */
    public final ContentLoadingProgressBar radarLocationInfoLikesProgress;
    /** The same view as radarLocationInfoLikesProgress, under the name PlaceInfoVisibilityToggle reads. */
    public final ContentLoadingProgressBar contentView;

    public final ProgressBar radarLocationInfoLoading;

    public final Button radarLocationInfoNavigateButton;

    /**
     * The only MaterialButton; the add, edit and navigate buttons are plain Button fields.
     */
    public final MaterialButton radarLocationInfoShareButton;

    public final TextView radarLocationInfoStatusText;

    public final TextView radarLocationInfoTitleTextView;

    /**
     * Parameters fill the non-alias fields in order. Four TextViews, two ImageViews and three
     * Buttons share types, and a MaterialButton also fits a Button parameter, so a swap among them
     * compiles but binds the wrong view.
     */
    public PlaceInfoBinding(ConstraintLayout rootView, Button radarLocationInfoAddButton,
            TextView radarLocationInfoAddressTextView, HorizontalScrollView radarLocationInfoButtons,
            Button radarLocationInfoEditButton, ImageView radarLocationInfoImageView,
            TextView radarLocationInfoLikesCountTextView, FrameLayout radarLocationInfoLikesFrame,
            ImageView radarLocationInfoLikesImageView,
            ContentLoadingProgressBar radarLocationInfoLikesProgress,
            ProgressBar radarLocationInfoLoading, Button radarLocationInfoNavigateButton,
            MaterialButton radarLocationInfoShareButton, TextView radarLocationInfoStatusText,
            TextView radarLocationInfoTitleTextView) {
        this.rootView = rootView;
        this.radarLocationInfoAddButton = radarLocationInfoAddButton;
        this.radarLocationInfoAddressTextView = radarLocationInfoAddressTextView;
        this.radarLocationInfoButtons = radarLocationInfoButtons;
        this.radarLocationInfoEditButton = radarLocationInfoEditButton;
        this.radarLocationInfoImageView = radarLocationInfoImageView;
        this.radarLocationInfoLikesCountTextView = radarLocationInfoLikesCountTextView;
        this.radarLocationInfoLikesFrame = radarLocationInfoLikesFrame;
        this.radarLocationInfoLikesImageView = radarLocationInfoLikesImageView;
        // Reads the field just assigned, not the parameter, so this line must stay below that
        // assignment. If it were moved above, javac would reject the read of an unassigned final
        // field.
        this.placeholderView = this.radarLocationInfoLikesImageView;
        this.radarLocationInfoLikesProgress = radarLocationInfoLikesProgress;
        // The same ordering rule as placeholderView: this line must follow the
        // radarLocationInfoLikesProgress assignment.
        this.contentView = this.radarLocationInfoLikesProgress;
        this.radarLocationInfoLoading = radarLocationInfoLoading;
        this.radarLocationInfoNavigateButton = radarLocationInfoNavigateButton;
        this.radarLocationInfoShareButton = radarLocationInfoShareButton;
        this.radarLocationInfoStatusText = radarLocationInfoStatusText;
        this.radarLocationInfoTitleTextView = radarLocationInfoTitleTextView;
    }
}
