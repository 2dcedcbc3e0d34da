/*
 * After a reply is saved, navigates up through the presenter's router, which must be a
 * PresenterRouter or the cast fails.
 */
package app.radar.comment.presenter;

import app.presenter.rx.PresenterRouter;

import io.reactivex.functions.Action;

public final class ReplyReloadAction implements Action {
  public final AddReplyPresenter presenter;

  @Override
  public void run() {
    final var router = (PresenterRouter) presenter.router;
    router.navigateUp();
  }

  public ReplyReloadAction(AddReplyPresenter presenter) {
    this.presenter = presenter;
  }
}
