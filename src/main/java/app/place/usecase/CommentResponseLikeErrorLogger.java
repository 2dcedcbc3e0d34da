package app.place.usecase;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs a failed like of a comment response under "use-case-response-like". The error is only
 * logged.
 */
public final class CommentResponseLikeErrorLogger implements e_2<Throwable> {

    public static final CommentResponseLikeErrorLogger INSTANCE = new CommentResponseLikeErrorLogger();

    @Override
    public final void accept(Throwable ignored) {
        a_2.a("use-case-response-like").c(ignored, "Failed to like a comment response");
    }

}
