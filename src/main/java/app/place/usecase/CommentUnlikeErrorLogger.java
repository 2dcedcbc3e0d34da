package app.place.usecase;

import w.a.a_2;

public final class CommentUnlikeErrorLogger implements k.a.i0.e_2<Throwable> {
    public static final CommentUnlikeErrorLogger INSTANCE = new CommentUnlikeErrorLogger();

    @Override
    public void accept(Throwable throwable) {
        // Same tag as the like loggers; only the message tells like from unlike.
        a_2.a("use-case-comment-like")
                .c(throwable, "Failed to unlike a comment");
    }
}
