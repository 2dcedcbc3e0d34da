package app.place.usecase;

import k.a.i0.Consumer;
import w.a.a_2;

public final class ReportCreateErrorLogger implements Consumer<Throwable> {

  public static final ReportCreateErrorLogger INSTANCE = new ReportCreateErrorLogger();

  /**
   * Shares its tag with ReportCreatedLogger2.
   */
  @Override
  public final void accept(Throwable e) {
    a_2.a("use-case-report-create").c(e, "Failed to create place report");
  }
}
