package app.place.usecase;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs a failed comment-response report under the use-case-report-create tag.
 */
public final class CommentReportErrorLogger implements e_2<Throwable> {

	public static final CommentReportErrorLogger INSTANCE = new CommentReportErrorLogger();

	@Override
	public final void accept(final Throwable throwable) {
		a_2.a("use-case-report-create").c(throwable, "Failed to create report of comment response");
	}
}
