/*
 * Filter that accepts a field name only while the uploader's fieldNames does not contain it.
 * AddPendingTextAction fills that collection.
 */
package app.place.usecase;

import io.reactivex.functions.Predicate;

public final class IsNotPendingPredicate implements Predicate<String> {

  public final PhotoUploader pending;

  public IsNotPendingPredicate(PhotoUploader pending) {
    this.pending = pending;
  }

  @Override
  public final boolean test(String field) {
    return !pending.fieldNames.contains(field);
  }
}
