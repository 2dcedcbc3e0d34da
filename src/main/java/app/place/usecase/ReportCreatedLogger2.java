package app.place.usecase;

import k.a.i0.Action;
import w.a.a_2;

public final class ReportCreatedLogger2 implements Action {

  public final ReportPlaceUseCase.ReportParams params;

  public ReportCreatedLogger2(ReportPlaceUseCase.ReportParams params) {
    this.params = params;
  }

  /**
   * An Action takes no arguments, so the logged place always comes from the params captured at
   * construction.
   */
  @Override
  public final void run() {
    a_2.a("use-case-report-create")
        .f("Report to place %s is created", params.placeId);
  }
}
