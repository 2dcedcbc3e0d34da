/*
 * Turns an upstream error into a failed Completable carrying the result of the edit-comment use
 * case's errorMapper, for use with onErrorResumeNext.
 */
package app.place.usecase;

import io.reactivex.Completable;

public final class CommentErrorCompletionMapper implements io.reactivex.functions.Function<Throwable, Completable> {
    public final EditCommentUseCase owner;

    public CommentErrorCompletionMapper(EditCommentUseCase owner) {
        this.owner = owner;
    }

    @Override
    public Completable apply(Throwable throwable) {
        return Completable.error(owner.errorMapper.apply(throwable));
    }
}
