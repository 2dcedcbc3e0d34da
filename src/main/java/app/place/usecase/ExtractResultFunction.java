/*
 * RxJava function that maps a comment to its id field, exposed as one shared stateless instance.
 */
package app.place.usecase;

import app.model.Comment;
import app.model.CommentId;

import io.reactivex.functions.Function;

public final class ExtractResultFunction implements Function<Comment, CommentId> {

	public static final ExtractResultFunction INSTANCE = new ExtractResultFunction();

	@Override
	public final CommentId apply(final Comment value) {
		return value.id;

	}
}
