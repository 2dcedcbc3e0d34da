/*
 * Logs a failed comment report, with its stack trace, under the use-case-comment-create tag; the
 * shared INSTANCE holds no state.
 */
package app.place.usecase;

import timber.log.Timber;

public final class ReportCreateErrorLogger2 implements io.reactivex.functions.Consumer<Throwable> {
    public static final ReportCreateErrorLogger2 INSTANCE = new ReportCreateErrorLogger2();

    @Override
    public void accept(Throwable throwable) {
        Timber.tag("use-case-comment-create")
                .e(throwable, "Failed to create comment report");
    }
}
