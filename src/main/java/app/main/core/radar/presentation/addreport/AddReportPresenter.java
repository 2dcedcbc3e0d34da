package app.main.core.radar.presentation.addreport;

import android.content.res.Resources;

import app.addreport.AddReportPresenterContract;
import app.addreport.AddReportView;
import app.addreport.AddReportViewState;
import app.presenter.rx.BasePresenter;
import app.presenter.rx.PresenterRouter;

/**
 * The report presenter under the name AddReportFragment uses; AddReportBasePresenter extends it
 * and does the work. It holds the view state the fragment reads.
 */
public abstract class AddReportPresenter extends BasePresenter<AddReportView, PresenterRouter> implements AddReportPresenterContract {
  public AddReportViewState viewState;

  public AddReportPresenter(Resources resources) {
    super(resources);
  }

  public abstract boolean validate();

  public abstract void updateViewState();

  public abstract void submit();
}
