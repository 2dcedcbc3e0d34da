package app.base.core.radar.presentation.base;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;

/**
 * A presenter with a router, under the name the place info screen casts to for detachRouter; PlaceSummaryPresenter implements it.
 */
public interface RouterPresenter<V extends MvpView, R extends Router> extends MvpPresenter<V, R> {
}
