/*
 * Maps a PlaceModel event to its creatorId; one stateless instance is shared through INSTANCE, and
 * any other event type fails the cast.
 */
package app.place.summary.presentation;

import app.radar.comment.PlaceModel;

import io.reactivex.functions.Function;

public final class AuthorSelector implements Function {
	public static final AuthorSelector INSTANCE = new AuthorSelector();

	@Override
	public final Object apply(Object event) {
		return ((PlaceModel) event).creatorId;
	}
}
