/*
 * Maps a place to its id field; the shared instance is a java.util.function.Function, not an
 * RxJava one.
 */
package app.place.usecase;

import app.model.Place;
import app.model.PlaceId;

import java.util.function.Function;

public final class ExtractFieldFunction implements Function<Place, PlaceId> {

	public static final ExtractFieldFunction INSTANCE = new ExtractFieldFunction();

	@Override
	public final PlaceId apply(final Place result) {
		return result.id;
	}
}
