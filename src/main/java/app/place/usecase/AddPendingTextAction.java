/*
 * Rx action that, when run, adds its stored text to the uploader's fieldNames, where
 * IsNotPendingPredicate later checks for it.
 */
package app.place.usecase;

import io.reactivex.functions.Action;

public final class AddPendingTextAction implements Action {

  public final PhotoUploader useCase;

  public final String text;

  public AddPendingTextAction(PhotoUploader useCase, String text) {
    this.useCase = useCase;
    this.text = text;
  }

  @Override
  public final void run() {
    useCase.fieldNames.add(text);
  }
}
