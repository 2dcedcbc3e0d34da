/*
 * Rx action that closes the response-report presenter's router; submit runs it only after the edit
 * succeeds.
 */
package app.addreport;

import io.reactivex.functions.Action;

public final class ResponseReportCloseAction implements Action {
  public final ResponseReportPresenter presenter;

  public ResponseReportCloseAction(ResponseReportPresenter presenter){ this.presenter = presenter; }

  @Override
  public final void run() {
    this.presenter.router.close();
  }
}
