package app.place.usecase;

import w.a.a_2;

public final class ReportCreatedLogger3 implements k.a.i0.a_2 {
    public final EditCommentUseCase.EditCommentParams params;

    public ReportCreatedLogger3(EditCommentUseCase.EditCommentParams params) {
        this.params = params;
    }

    @Override
    public void run() {
        // Report logs share the comment-create tag and name the comment from params.
        a_2.a("use-case-comment-create")
                .f("Report to comment %s is created", this.params.commentId);
    }
}
