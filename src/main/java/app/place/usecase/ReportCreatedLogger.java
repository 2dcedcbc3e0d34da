/*
 * Completion action that logs, at info level under the use-case-report-create tag, the response id
 * from the report parameters it holds; it takes no value because it runs on completion.
 */
package app.place.usecase;

import io.reactivex.functions.Action;

public final class ReportCreatedLogger implements Action {

	public final ReportCommentResponseUseCase.Params params;

	@Override
	public final void run() {
		timber.log.Timber.tag("use-case-report-create").i("Report to comment response %s is created", params.responseId());
	}

	public ReportCreatedLogger(final ReportCommentResponseUseCase.Params params) {
		this.params = params;
	}
}
