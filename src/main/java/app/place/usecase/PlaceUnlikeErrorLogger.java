/*
 * Logs a failed unlike of a place as an error under the use-case-place-like tag, the same tag that
 * like events use.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class PlaceUnlikeErrorLogger implements Consumer<Throwable> {

	public static final PlaceUnlikeErrorLogger INSTANCE = new PlaceUnlikeErrorLogger();

	@Override
	public final void accept(final Throwable throwable) {
		timber.log.Timber.tag("use-case-place-like").e(throwable, "Failed to unlike a place");
	}
}
