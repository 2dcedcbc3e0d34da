/*
 * Logs a failed comment-response creation as an error under the use-case-comment-create tag,
 * through one shared stateless instance.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class CommentCreateErrorLogger implements Consumer<Throwable> {

	public static final CommentCreateErrorLogger INSTANCE = new CommentCreateErrorLogger();

	@Override
	public final void accept(final Throwable throwable) {
		timber.log.Timber.tag("use-case-comment-create").e(throwable, "Failed to create comment response");
	}
}
