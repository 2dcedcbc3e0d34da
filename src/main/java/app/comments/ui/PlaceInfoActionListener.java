/*
 * On click, opens the place details screen for the presenter's place id. It casts the fragment's
 * presenter to PlaceSummaryPresenter and that presenter's view to PlaceActions.
 */
package app.comments.ui;

import android.view.View;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

import app.place.summary.presentation.PlaceActions;
import app.place.summary.presentation.PlaceSummaryPresenter;

public final class PlaceInfoActionListener implements View.OnClickListener {
    public final PlaceInfoFragment fragment;

    public PlaceInfoActionListener(PlaceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the edit listener, no loaded place is required, and the id is passed on without a
        // null check.
        PlaceSummaryPresenter presenter = (PlaceSummaryPresenter) fragment.presenter;
        ((PlaceActions) presenter.view).openPlaceDetails(presenter.placeId);
    }
}
