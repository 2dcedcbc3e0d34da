package app.place.usecase;

import k.a.a_2;

public final class CommentErrorCompletionMapper implements k.a.i0.f_2<Throwable, a_2> {
    public final EditCommentUseCase owner;

    public CommentErrorCompletionMapper(EditCommentUseCase owner) {
        this.owner = owner;
    }

    @Override
    public a_2 apply(Throwable throwable) {
        // Callers get owner.errorMapper's result in place of the original throwable.
        return a_2.l(owner.errorMapper.apply(throwable));
    }
}
