package app.core.main.ui.mvp.base;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;

/**
 * A presenter, under the name the place details screen casts to for detachRouter; OptionsPresenterContract extends it.
 */
public interface BasePresenter<V extends MvpView, R extends Router> extends MvpPresenter<V, R> {
}
