/*
 * Retry predicate that returns true only for NetworkIoException, so retry(n, filter) repeats
 * network I/O failures and passes every other error on.
 */
package app.place.usecase;

import app.places.client.data.remote.http.error.NetworkIoException;

public final class ExpectedErrorFilter implements io.reactivex.functions.Predicate<Throwable> {

    public static final ExpectedErrorFilter INSTANCE = new ExpectedErrorFilter();

    @Override
    public boolean test(Throwable throwable) {
        return throwable instanceof NetworkIoException;
    }
}
