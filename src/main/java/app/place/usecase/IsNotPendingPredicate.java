package app.place.usecase;

import k.a.i0.Predicate;

public final class IsNotPendingPredicate implements Predicate<String> {

  public final PhotoUploader pending;

  public IsNotPendingPredicate(PhotoUploader pending) {
    this.pending = pending;
  }

  /**
   * True until AddPendingTextAction has added this field to the uploader's fieldNames.
   */
  @Override
  public final boolean test(String field) {
    return !pending.fieldNames.contains(field);
  }
}
