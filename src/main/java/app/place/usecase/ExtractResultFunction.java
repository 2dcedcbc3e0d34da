package app.place.usecase;

import app.model.Comment;
import app.places.client.data.domain.Place;

import k.a.i0.f_2;

/**
 * Maps a comment to the place it belongs to.
 */
public final class ExtractResultFunction implements f_2<Comment, Place> {

	public static final ExtractResultFunction INSTANCE = new ExtractResultFunction();

	@Override
	public final Place apply(final Comment value) {
		return value.place;
	}
}
