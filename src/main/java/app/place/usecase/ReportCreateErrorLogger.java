/*
 * Stateless error hook, shared through INSTANCE, that logs a failed place report with its
 * throwable under use-case-report-create.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ReportCreateErrorLogger implements Consumer<Throwable> {

  public static final ReportCreateErrorLogger INSTANCE = new ReportCreateErrorLogger();

  @Override
  public final void accept(Throwable e) {
    timber.log.Timber.tag("use-case-report-create").e(e, "Failed to create place report");
  }
}
