package app.addreport;

import k.a.i0.a_2;

/**
 * Run by the presenters' submit chains to close the report screen through the router.
 */
public final class CommentReportCloseAction implements a_2 {
  public final CommentReportPresenter presenter;

  public CommentReportCloseAction(CommentReportPresenter presenter){ this.presenter = presenter; }

  @Override
  public final void run() {
    this.presenter.router.close();
  }
}
