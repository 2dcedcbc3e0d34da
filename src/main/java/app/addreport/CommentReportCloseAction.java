/*
 * Rx action that closes the comment-report presenter's router; submit runs it only after the edit
 * succeeds.
 */
package app.addreport;

import io.reactivex.functions.Action;

public final class CommentReportCloseAction implements Action {
  public final CommentReportPresenter presenter;

  public CommentReportCloseAction(CommentReportPresenter presenter){ this.presenter = presenter; }

  @Override
  public final void run() {
    this.presenter.router.close();
  }
}
