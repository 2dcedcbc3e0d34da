/*
 * Completion action in the edit-comment flow that logs, at info level, that a report was created
 * for the comment id in the captured params.
 */
package app.place.usecase;

import timber.log.Timber;

public final class ReportCreatedLogger3 implements io.reactivex.functions.Action {
    public final EditCommentUseCase.EditCommentParams params;

    public ReportCreatedLogger3(EditCommentUseCase.EditCommentParams params) {
        this.params = params;
    }

    @Override
    public void run() {
        Timber.tag("use-case-comment-create")
                .i("Report to comment %s is created", this.params.commentId);
    }
}
