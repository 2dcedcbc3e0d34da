/*
 * Logs at info level, under the use-case-comment-create tag, the id of a newly created response,
 * formatted through %s by its toString.
 */
package app.place.usecase;

import app.model.CommentId;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class CommentResponseLogger implements Consumer<CommentId> {

	public static final CommentResponseLogger INSTANCE = new CommentResponseLogger();

	@Override
	public final void accept(final CommentId value) {
		timber.log.Timber.tag("use-case-comment-create").i("Response to comment %s is created", value);
	}
}
