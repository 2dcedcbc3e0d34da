package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.PlaceDetailsFragment;

import app.radar.nav.photos.PhotoAdapter;

/**
 * Keeps the fragment it was built with in a final field, so it never changes.
 */
public final class PlaceDetailsFragmentRef implements PhotoAdapter.DetailsCallback {
    public final PlaceDetailsFragment fragment;

    public PlaceDetailsFragmentRef(final PlaceDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
