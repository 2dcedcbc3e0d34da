package app.place.usecase;

import app.model.ReplyComment;

import k.a.i0.f_2;

/**
 * Maps a reply comment to its text.
 */
public final class ExtractPayloadFunction implements f_2<ReplyComment, String> {

	public static final ExtractPayloadFunction INSTANCE = new ExtractPayloadFunction();

	@Override
	public final String apply(final ReplyComment comment) {
		return comment.text;
	}
}
