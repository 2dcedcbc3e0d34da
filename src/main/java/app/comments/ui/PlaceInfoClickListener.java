/*
 * On a click, asks the fragment's presenter to show the place info for the place id that presenter
 * holds.
 */
package app.comments.ui;

import android.view.View;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

import app.place.summary.presentation.PlaceActions;
import app.place.summary.presentation.PlaceSummaryPresenter;

public final class PlaceInfoClickListener implements View.OnClickListener {
    public final PlaceInfoFragment fragment;

    public PlaceInfoClickListener(final PlaceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View click) {
        // Both the presenter and its view are cast, so one of another type throws
        // ClassCastException on click; the clicked view itself is ignored.
        PlaceSummaryPresenter presenter = (PlaceSummaryPresenter) this.fragment.presenter;
        ((PlaceActions) presenter.view).showPlaceInfo(presenter.placeId);
    }
}
