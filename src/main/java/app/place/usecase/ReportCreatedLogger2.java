/*
 * Completion action built from one ReportPlaceUseCase request. When the report completes, it logs
 * that request's placeId at info level under use-case-report-create.
 */
package app.place.usecase;

import io.reactivex.functions.Action;
import timber.log.Timber;

public final class ReportCreatedLogger2 implements Action {

  public final ReportPlaceUseCase.ReportParams params;

  public ReportCreatedLogger2(ReportPlaceUseCase.ReportParams params) {
    this.params = params;
  }

  @Override
  public final void run() {
    Timber.tag("use-case-report-create")
        .i("Report to place %s is created", params.placeId);
  }
}
