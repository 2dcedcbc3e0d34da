/*
 * Binds the place summary view to the place actions router as an MVP presenter.
 */
package app.place.summary.presentation;

import app.ui.mvp.MvpPresenter;

public interface SummaryPresenterContract extends MvpPresenter<PlaceSummaryView, PlaceActions> {
}
