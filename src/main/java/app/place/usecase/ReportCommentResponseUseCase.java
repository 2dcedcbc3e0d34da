package app.place.usecase;

import app.model.CommentId;

import java.util.function.Function;

/**
 * The comment-response report use case (EditCommentResponseUseCase) as its error mapping and its
 * success logger see it.
 */
public interface ReportCommentResponseUseCase {

    /** The use case's errorMapper field. */
    Function<Throwable, ? extends Throwable> errorMapper();

    /** The report request as the success logger reads it. */
    interface Params {

        /** The params' responseId field. */
        CommentId responseId();
    }
}
