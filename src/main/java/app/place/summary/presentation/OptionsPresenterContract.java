package app.place.summary.presentation;

import app.core.main.radar.place.mvp.PlaceViewPresenter;
import app.core.main.ui.mvp.base.BasePresenter;

/**
 * PlaceViewContract, also seen as the presenter types the place details screen casts to.
 */
public interface OptionsPresenterContract extends PlaceViewContract,
        BasePresenter<PlaceStateView, PlaceReportView>, PlaceViewPresenter<PlaceStateView, PlaceReportView> {
}
