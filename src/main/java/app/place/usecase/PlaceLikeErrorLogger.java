package app.place.usecase;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs a failed like under the use-case-place-like tag.
 */
public final class PlaceLikeErrorLogger implements e_2<Throwable> {

	public static final PlaceLikeErrorLogger INSTANCE = new PlaceLikeErrorLogger();

	@Override
	public final void accept(final Throwable throwable) {
		a_2.a("use-case-place-like").c(throwable, "Failed to like a place");
	}
}
