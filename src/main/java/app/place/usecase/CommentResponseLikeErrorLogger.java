/*
 * Logs a failed like of a comment response at error level under the use-case-response-like tag;
 * CommentResponseLikeUseCase uses the shared INSTANCE in its like branch.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class CommentResponseLikeErrorLogger implements Consumer<Throwable> {

    public static final CommentResponseLikeErrorLogger INSTANCE = new CommentResponseLikeErrorLogger();

    @Override
    public final void accept(Throwable ignored) {
        timber.log.Timber.tag("use-case-response-like").e(ignored, "Failed to like a comment response");
    }

}
