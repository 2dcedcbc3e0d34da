/*
 * Logs a failed place share creation as an error under the use-case-share-create tag, through one
 * shared stateless instance.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class PlaceShareErrorLogger implements Consumer<Throwable> {

	public static final PlaceShareErrorLogger INSTANCE = new PlaceShareErrorLogger();

	@Override
	public final void accept(final Throwable throwable) {
		timber.log.Timber.tag("use-case-share-create").e(throwable, "Failed to create place share");
	}
}
