/*
 * Opens the place editor when clicked. It takes the place id and the loaded place's location from
 * the fragment's PlaceSummaryPresenter and hands them to the presenter's view as PlaceActions.
 */
package app.comments.ui;

import android.view.View;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

import app.place.summary.presentation.PlaceActions;
import app.place.summary.presentation.PlaceSummaryPresenter;
import app.radar.comment.PlaceLocation;

public final class EditPlaceClickListener implements View.OnClickListener {
    public final PlaceInfoFragment fragment;

    public EditPlaceClickListener(PlaceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PlaceSummaryPresenter presenter = (PlaceSummaryPresenter) fragment.presenter;
        PlaceLocation placeLocation = presenter.viewState.place;
        // Before the place has loaded, viewState.place is null and the click does nothing.
        if (placeLocation != null) {
            ((PlaceActions) presenter.view).openEditPlace(presenter.placeId, placeLocation.location);
        }
    }
}
