/*
 * Presenter contract that ties the location state view to its location router.
 */
package app.radar.places.map;

import app.ui.mvp.MvpPresenter;

public interface LocationPresenterContract extends MvpPresenter<LocationStateView, LocationView> {
}
