/*
 * Logs a failed like of a place as an error under the use-case-place-like tag, through one shared
 * stateless instance.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class PlaceLikeErrorLogger implements Consumer<Throwable> {

	public static final PlaceLikeErrorLogger INSTANCE = new PlaceLikeErrorLogger();

	@Override
	public final void accept(final Throwable throwable) {
		timber.log.Timber.tag("use-case-place-like").e(throwable, "Failed to like a place");
	}
}
