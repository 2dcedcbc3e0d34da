package app.addreport;

import app.presenter.rx.PresenterRouter;
import app.ui.mvp.MvpPresenter;

/**
 * Implemented by AddReportBasePresenter. Declares nothing beyond MvpPresenter.
 */
public interface AddReportPresenterContract extends MvpPresenter<AddReportView, PresenterRouter> {
}
