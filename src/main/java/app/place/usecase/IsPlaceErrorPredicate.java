/*
 * Stateless predicate, shared through INSTANCE, that is true only for NetworkIoException or its
 * subclasses. A null throwable yields false.
 */
package app.place.usecase;

import app.places.client.data.remote.http.error.NetworkIoException;
import io.reactivex.functions.Predicate;

public final class IsPlaceErrorPredicate implements Predicate<Throwable> {

  public static final IsPlaceErrorPredicate INSTANCE = new IsPlaceErrorPredicate();

  @Override
  public final boolean test(Throwable e) {
    return e instanceof NetworkIoException;
  }
}
