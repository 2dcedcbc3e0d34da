package app.base.core.common.presenter.rx;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;

/**
 * A presenter, under the name the place info screen casts to for attachView and detachView; PlaceSummaryPresenter implements it.
 */
public interface BasePresenter<V extends MvpView, R extends Router> extends MvpPresenter<V, R> {
}
