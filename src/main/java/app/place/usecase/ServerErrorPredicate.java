/*
 * Matches only NetworkIoException, so PlaceFetchSupplier's retry repeats a load on network I/O
 * failures and passes every other error downstream.
 */
package app.place.usecase;

import app.places.client.data.remote.http.error.NetworkIoException;

import io.reactivex.functions.Predicate;

public final class ServerErrorPredicate implements Predicate<Throwable> {

    public static final ServerErrorPredicate INSTANCE = new ServerErrorPredicate();

    @Override
    public final boolean test(Throwable throwable) {
        return throwable instanceof NetworkIoException;
    }

}
