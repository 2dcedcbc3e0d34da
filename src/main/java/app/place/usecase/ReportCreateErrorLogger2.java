package app.place.usecase;

import w.a.a_2;

public final class ReportCreateErrorLogger2 implements k.a.i0.e_2<Throwable> {
    public static final ReportCreateErrorLogger2 INSTANCE = new ReportCreateErrorLogger2();

    @Override
    public void accept(Throwable throwable) {
        // Shares the comment-create tag with ReportCreatedLogger3, so report success and failure
        // group together.
        a_2.a("use-case-comment-create")
                .c(throwable, "Failed to create comment report");
    }
}
