package app.addreport;

import k.a.i0.a_2;

/**
 * Run by PlaceReportPresenter's submit chain to close the screen through the router.
 */
public final class PlaceReportCloseAction implements a_2 {
  public final PlaceReportPresenter presenter;

  public PlaceReportCloseAction(PlaceReportPresenter presenter){ this.presenter = presenter; }

  @Override
  public final void run() {
    this.presenter.router.close();
  }
}
