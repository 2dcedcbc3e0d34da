/*
 * Logs a fixed info message under the use-case-filter-places tag whenever a list arrives; the
 * list's content is never read.
 */
package app.place.usecase;

import java.util.List;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class FilteredPlacesLogger implements Consumer<List<?>> {

	public static final FilteredPlacesLogger INSTANCE = new FilteredPlacesLogger();

	@Override
	public final void accept(final List<?> places) {
		timber.log.Timber.tag("use-case-filter-places").i("Places are filtered");
	}
}
