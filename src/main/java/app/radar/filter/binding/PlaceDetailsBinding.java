/*
 * Keeps the place details body's eighteen views in final fields fixed at construction, so one
 * binding serves one inflated layout. Nothing here decides visibility or content; it only gives
 * callers typed access to the views.
 */
package app.radar.filter.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for the place details body: description, additional info, author, photos, options
 * and the report button.
 */
public final class PlaceDetailsBinding {
    /**
     * root is a FrameLayout and detailsContent is a ConstraintLayout, so they are always different
     * objects.
     */
    public final FrameLayout root;

    public final TextView addedBy;

    public final ImageView addedByImage;

    public final TextView addedByUser;

    public final TextView addedByUserLevel;

    public final ImageView addedPlacesImage;

    public final TextView addedPlacesText;

    /**
     * A WebView, not a TextView, so the additional info is rendered as web content rather than set
     * as plain text.
     */
    public final WebView additionalInfoContent;

    public final TextView additionalInfoTitle;

    public final ConstraintLayout detailsContent;

    public final TextView description;

    public final RecyclerView optionsRecyclerView;

    public final RecyclerView photosList;

    public final TextView photosTitle;

    public final ProgressBar progressBar;

    public final Button reportButton;

    /**
     * A plain View, so callers can use only View methods, such as visibility and layout, on it.
     */
    public final View separationLine;

    public final TextView title;

    /**
     * Each parameter maps onto the field with the same stem. Eight are TextViews, and two each are
     * ImageViews and RecyclerViews, so swapping two of one type, such as description and title,
     * compiles yet binds the wrong views.
     */
    public PlaceDetailsBinding(FrameLayout rootView, TextView addedByView, ImageView addedByImageView,
            TextView addedByUserView, TextView addedByUserLevelView, ImageView addedPlacesImageView,
            TextView addedPlacesTextView, WebView additionalInfoContentView,
            TextView additionalInfoTitleView, ConstraintLayout detailsContentView,
            TextView descriptionView, RecyclerView optionsRecyclerViewView,
            RecyclerView photosListView, TextView photosTitleView, ProgressBar progressBarView,
            Button reportButtonView, View separationLineView, TextView titleView) {
        this.root = rootView;
        this.addedBy = addedByView;
        this.addedByImage = addedByImageView;
        this.addedByUser = addedByUserView;
        this.addedByUserLevel = addedByUserLevelView;
        this.addedPlacesImage = addedPlacesImageView;
        this.addedPlacesText = addedPlacesTextView;
        this.additionalInfoContent = additionalInfoContentView;
        this.additionalInfoTitle = additionalInfoTitleView;
        this.detailsContent = detailsContentView;
        this.description = descriptionView;
        this.optionsRecyclerView = optionsRecyclerViewView;
        this.photosList = photosListView;
        this.photosTitle = photosTitleView;
        this.progressBar = progressBarView;
        this.reportButton = reportButtonView;
        this.separationLine = separationLineView;
        this.title = titleView;
    }
}
