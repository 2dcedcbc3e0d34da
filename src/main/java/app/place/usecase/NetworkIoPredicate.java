/*
 * Retry filter that accepts only NetworkIoException, the type ErrorMapper builds from an
 * IOException; every other error gives false.
 */
package app.place.usecase;

import app.places.client.data.remote.http.error.NetworkIoException;

import io.reactivex.functions.Predicate;

public final class NetworkIoPredicate implements Predicate<Throwable> {

	public static final NetworkIoPredicate INSTANCE = new NetworkIoPredicate();

	@Override
	public final boolean test(final Throwable throwable) {
		return throwable instanceof NetworkIoException;
	}
}
