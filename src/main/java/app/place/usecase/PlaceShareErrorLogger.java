package app.place.usecase;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs a failed place share under the use-case-share-create tag.
 */
public final class PlaceShareErrorLogger implements e_2<Throwable> {

	public static final PlaceShareErrorLogger INSTANCE = new PlaceShareErrorLogger();

	@Override
	public final void accept(final Throwable throwable) {
		a_2.a("use-case-share-create").c(throwable, "Failed to create place share");
	}
}
