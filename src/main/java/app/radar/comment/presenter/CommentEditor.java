/*
 * Presenter contract for comment editors: pass in each text change, and request submission.
 */
package app.radar.comment.presenter;

import app.ui.mvp.MvpPresenter;

public interface CommentEditor extends MvpPresenter {
  void onTextChanged(String iText);

  void submit();
}
