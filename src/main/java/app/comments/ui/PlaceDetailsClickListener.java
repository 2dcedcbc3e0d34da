/*
 * On click, opens the place report for the presenter's placeId through the presenter's router.
 */
package app.comments.ui;

import android.view.View;

import de.galtario.supersense.radar.ui.marker_details.PlaceDetailsFragment;

import app.place.summary.presentation.PlaceOptionsPresenter;
import app.place.summary.presentation.PlaceReportView;

public final class PlaceDetailsClickListener implements View.OnClickListener {
    public final PlaceDetailsFragment placeDetailsFragment;

    public PlaceDetailsClickListener(PlaceDetailsFragment placeDetailsFragment) {
        this.placeDetailsFragment = placeDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The casts throw ClassCastException unless the fragment's presenter is a
        // PlaceOptionsPresenter whose router implements PlaceReportView; the clicked view is not
        // read.
        PlaceOptionsPresenter placeOptionsPresenter = (PlaceOptionsPresenter) this.placeDetailsFragment.presenter;
        ((PlaceReportView) placeOptionsPresenter.router).openPlaceReport(placeOptionsPresenter.placeId);
    }
}
