package app.core.main.radar.place.mvp;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;

/**
 * A presenter, under the name the place details screen casts to for detachView; OptionsPresenterContract extends it.
 */
public interface PlaceViewPresenter<V extends MvpView, R extends Router> extends MvpPresenter<V, R> {
}
