package app.place.usecase;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs a failed unlike under the use-case-place-like tag.
 */
public final class PlaceUnlikeErrorLogger implements e_2<Throwable> {

	public static final PlaceUnlikeErrorLogger INSTANCE = new PlaceUnlikeErrorLogger();

	@Override
	public final void accept(final Throwable throwable) {
		a_2.a("use-case-place-like").c(throwable, "Failed to unlike a place");
	}
}
