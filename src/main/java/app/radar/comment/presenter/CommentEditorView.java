/*
 * View contract: redraw from a whole draft, with showMessage inherited from FlagView.
 */
package app.radar.comment.presenter;

import app.presenter.rx.FlagView;

public interface CommentEditorView extends FlagView {
  void showDraft(CommentDraft draft);
}
