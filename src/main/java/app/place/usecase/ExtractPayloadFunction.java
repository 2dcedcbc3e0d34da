/*
 * RxJava function that maps a reply comment to its text field, exposed as one shared stateless
 * instance.
 */
package app.place.usecase;

import app.model.ReplyComment;

import io.reactivex.functions.Function;

public final class ExtractPayloadFunction implements Function<ReplyComment, String> {

	public static final ExtractPayloadFunction INSTANCE = new ExtractPayloadFunction();

	@Override
	public final String apply(final ReplyComment comment) {
		return comment.text;
	}
}
