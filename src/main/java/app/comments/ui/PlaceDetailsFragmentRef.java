/*
 * Wraps a PlaceDetailsFragment so it can be passed as a PlacePhotoAdapter.DetailsCallback; it
 * overrides nothing, so that interface declares no abstract methods.
 */
package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.PlaceDetailsFragment;

import app.client.core.radar.ui.photos.PlacePhotoAdapter;

public final class PlaceDetailsFragmentRef implements PlacePhotoAdapter.DetailsCallback {
    public final PlaceDetailsFragment fragment;

    public PlaceDetailsFragmentRef(final PlaceDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
