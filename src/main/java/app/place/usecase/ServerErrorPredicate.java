package app.place.usecase;

import app.places.client.data.remote.http.error.NetworkIoException;

import k.a.i0.g_2;

/**
 * Matches only NetworkIoException. HTTP status errors are rejected whatever their code.
 */
public final class ServerErrorPredicate implements g_2<Throwable> {

    public static final ServerErrorPredicate INSTANCE = new ServerErrorPredicate();

    @Override
    public final boolean test(Throwable throwable) {
        return throwable instanceof NetworkIoException;
    }

}
