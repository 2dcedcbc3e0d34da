/*
 * Mutable editor state: a fixed title, description and hint, plus text, length status, validity
 * and edited flags that the presenters change in place.
 */
package app.radar.comment.presenter;

import app.presenter.rx.Status;
import app.presenter.rx.Status2;

import lombok.AllArgsConstructor;
import lombok.NonNull;

@AllArgsConstructor
public class CommentDraft {
  public final int titleRes;
  public final String description;
  public final int hintRes;
  @NonNull
  public String text;
  public Status2 lengthState;
  public boolean valid;
  public boolean edited;
}
