/*
 * Rx action that closes the place-report presenter's router; submit runs it only after the report
 * succeeds.
 */
package app.addreport;

import io.reactivex.functions.Action;

public final class PlaceReportCloseAction implements Action {
  public final PlaceReportPresenter presenter;

  public PlaceReportCloseAction(PlaceReportPresenter presenter){ this.presenter = presenter; }

  @Override
  public final void run() {
    this.presenter.router.close();
  }
}
