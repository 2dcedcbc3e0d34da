package app.main.core.mvp.presenter.base;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;

/**
 * MvpPresenter under the name AddReportFragment casts its presenter to when it attaches and
 * detaches itself as router; AddReportPresenterContract extends it.
 */
public interface RoutedPresenter<V extends MvpView, R extends Router> extends MvpPresenter<V, R> {
}
