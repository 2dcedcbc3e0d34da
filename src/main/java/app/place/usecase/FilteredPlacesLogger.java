package app.place.usecase;

import java.util.List;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs that filtering finished; the list contents are not logged.
 */
public final class FilteredPlacesLogger implements e_2<List<?>> {

	public static final FilteredPlacesLogger INSTANCE = new FilteredPlacesLogger();

	@Override
	public final void accept(final List<?> places) {
		a_2.a("use-case-filter-places").f("Places are filtered");
	}
}
