package app.place.usecase;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs a failed comment response under the use-case-comment-create tag.
 */
public final class CommentCreateErrorLogger implements e_2<Throwable> {

	public static final CommentCreateErrorLogger INSTANCE = new CommentCreateErrorLogger();

	@Override
	public final void accept(final Throwable throwable) {
		a_2.a("use-case-comment-create").c(throwable, "Failed to create comment response");
	}
}
