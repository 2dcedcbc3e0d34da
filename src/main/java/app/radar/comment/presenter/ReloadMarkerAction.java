/*
 * After a comment is saved, navigates up through the presenter's router, which must be a
 * PresenterRouter or the cast fails.
 */
package app.radar.comment.presenter;

import app.presenter.rx.PresenterRouter;

import io.reactivex.functions.Action;

public final class ReloadMarkerAction implements Action {
  public final AddCommentPresenter presenter;

  @Override
  public void run() {
    final var router = (PresenterRouter) presenter.router;
    router.navigateUp();
  }

  public ReloadMarkerAction(AddCommentPresenter presenter) {
    this.presenter = presenter;
  }
}
