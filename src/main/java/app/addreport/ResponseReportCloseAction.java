package app.addreport;

import k.a.i0.a_2;

/**
 * Same role as CommentReportCloseAction, but for the response report screen.
 */
public final class ResponseReportCloseAction implements a_2 {
  public final ResponseReportPresenter presenter;

  public ResponseReportCloseAction(ResponseReportPresenter presenter){ this.presenter = presenter; }

  @Override
  public final void run() {
    this.presenter.router.close();
  }
}
