/*
 * Pairs PlaceStateView with the PlaceReportView router for the place options presenter.
 */
package app.place.summary.presentation;

import app.ui.mvp.MvpPresenter;

public interface PlaceViewContract extends MvpPresenter<PlaceStateView, PlaceReportView> {

}
