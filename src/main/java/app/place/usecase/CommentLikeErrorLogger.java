package app.place.usecase;

import w.a.a_2;

public final class CommentLikeErrorLogger implements k.a.i0.e_2<Throwable> {
    public static final CommentLikeErrorLogger INSTANCE = new CommentLikeErrorLogger();

    @Override
    public void accept(Throwable throwable) {
        // Logs under the same tag as the like and unlike success loggers.
        a_2.a("use-case-comment-like")
                .c(throwable, "Failed to like a comment");
    }
}
