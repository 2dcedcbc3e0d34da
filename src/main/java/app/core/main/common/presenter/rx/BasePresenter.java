package app.core.main.common.presenter.rx;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;

/**
 * A presenter, under the name the comments screen casts to for detachView; RxPresenter implements it.
 */
public interface BasePresenter<V extends MvpView, R extends Router> extends MvpPresenter<V, R> {
}
