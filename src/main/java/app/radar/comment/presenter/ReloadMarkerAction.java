package app.radar.comment.presenter;

import app.presenter.rx.PresenterRouter;

import k.a.i0.a_2;

public final class ReloadMarkerAction implements a_2 {
  public final AddCommentPresenter presenter;

  /**
   * Closes the comment editor by navigating up through the presenter's router.
   */
  @Override
  public void run() {
    final var router = (PresenterRouter) presenter.router;
    router.navigateUp();
  }

  public ReloadMarkerAction(AddCommentPresenter presenter) {
    this.presenter = presenter;
  }
}
