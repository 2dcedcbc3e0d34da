/*
 * Receives the loaded place and replaces the comment presenter's draft with a copy whose
 * description is the place title. The copy keeps the text, status and flags, and the view is then
 * redrawn.
 */
package app.radar.comment.presenter;

import app.radar.comment.PlaceModel;

import io.reactivex.functions.Consumer;

public final class CommentUpdateConsumer implements Consumer {
  public final AddCommentPresenter presenter;

  @Override
  public void accept(Object o) {
    final var placeModel = (PlaceModel) o;
    final var f = presenter.draft;
    // A new draft is needed because description is final.
    final var newDraft = presenter.draft = new CommentDraft(
            f.titleRes,
            placeModel.title,
            f.hintRes,
            f.text,
            f.lengthState,
            f.valid,
            f.edited
    );
    final var res = (CommentEditorView) presenter.view;
    res.showDraft(newDraft);
  }

  public CommentUpdateConsumer(AddCommentPresenter presenter) {
    this.presenter = presenter;
  }
}
