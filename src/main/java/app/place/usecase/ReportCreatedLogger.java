package app.place.usecase;

import k.a.i0.a_2;

/**
 * Logs the created report with the response id taken from the request params.
 */
public final class ReportCreatedLogger implements a_2 {

	public final ReportCommentResponseUseCase.Params params;

	@Override
	public final void run() {
		w.a.a_2.a("use-case-report-create").f("Report to comment response %s is created", params.responseId);
	}

	public ReportCreatedLogger(final ReportCommentResponseUseCase.Params params) {
		this.params = params;
	}
}
