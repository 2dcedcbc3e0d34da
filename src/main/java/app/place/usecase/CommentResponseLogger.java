package app.place.usecase;

import app.model.CommentId;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs the id of the comment a response was created for.
 */
public final class CommentResponseLogger implements e_2<CommentId> {

	public static final CommentResponseLogger INSTANCE = new CommentResponseLogger();

	@Override
	public final void accept(final CommentId value) {
		a_2.a("use-case-comment-create").f("Response to comment %s is created", value);
	}
}
