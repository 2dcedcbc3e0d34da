/*
 * Logs a failed report of a comment response as an error under the use-case-report-create tag,
 * through one shared stateless instance.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class CommentReportErrorLogger implements Consumer<Throwable> {

	public static final CommentReportErrorLogger INSTANCE = new CommentReportErrorLogger();

	@Override
	public final void accept(final Throwable throwable) {
		timber.log.Timber.tag("use-case-report-create").e(throwable, "Failed to create report of comment response");
	}
}
