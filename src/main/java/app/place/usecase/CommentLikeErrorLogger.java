/*
 * Logs a failed comment like, with its stack trace, under the use-case-comment-like tag; it holds
 * no state, so the shared INSTANCE is reused.
 */
package app.place.usecase;

import timber.log.Timber;

public final class CommentLikeErrorLogger implements io.reactivex.functions.Consumer<Throwable> {
    public static final CommentLikeErrorLogger INSTANCE = new CommentLikeErrorLogger();

    @Override
    public void accept(Throwable throwable) {
        Timber.tag("use-case-comment-like")
                .e(throwable, "Failed to like a comment");
    }
}
