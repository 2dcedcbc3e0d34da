package app.addreport;

import app.presenter.rx.PresenterRouter;
import app.ui.mvp.MvpPresenter;

/**
 * Implemented by AddReportBasePresenter. Declares nothing beyond MvpPresenter.
 * The other two names are what AddReportFragment casts its presenter to.
 */
public interface AddReportPresenterContract extends MvpPresenter<AddReportView, PresenterRouter>,
        app.main.core.mvp.presenter.base.RoutedPresenter<AddReportView, PresenterRouter>,
        app.main.core.radar.presentation.common.BasePresenter<AddReportView, PresenterRouter> {
}
