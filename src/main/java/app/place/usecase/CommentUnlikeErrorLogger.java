/*
 * Logs a failed comment unlike, with its stack trace, under the same use-case-comment-like tag; it
 * holds no state, so the shared INSTANCE is reused.
 */
package app.place.usecase;

import timber.log.Timber;

public final class CommentUnlikeErrorLogger implements io.reactivex.functions.Consumer<Throwable> {
    public static final CommentUnlikeErrorLogger INSTANCE = new CommentUnlikeErrorLogger();

    @Override
    public void accept(Throwable throwable) {
        Timber.tag("use-case-comment-like")
                .e(throwable, "Failed to unlike a comment");
    }
}
