package app.radar.comment.presenter;

import app.presenter.rx.PresenterRouter;

import k.a.i0.a_2;

public final class ReplyReloadAction implements a_2 {
  public final AddReplyPresenter presenter;

  /**
   * Closes the reply editor by navigating up through the presenter's router.
   */
  @Override
  public void run() {
    final var router = (PresenterRouter) presenter.router;
    router.navigateUp();
  }

  public ReplyReloadAction(AddReplyPresenter presenter) {
    this.presenter = presenter;
  }
}
