package app.main.core.radar.presentation.common;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;

/**
 * MvpPresenter under the name AddReportFragment casts its presenter to when it detaches the view;
 * AddReportPresenterContract extends it.
 */
public interface BasePresenter<V extends MvpView, R extends Router> extends MvpPresenter<V, R> {
}
