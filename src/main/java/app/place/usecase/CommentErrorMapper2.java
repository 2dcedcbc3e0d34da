/*
 * Replaces an upstream error with a failed Single of PhotoUrl holding the delete-photos use case's
 * errorMapper result, so the stream keeps its element type.
 */
package app.place.usecase;

import io.reactivex.Single;

public final class CommentErrorMapper2 implements io.reactivex.functions.Function<Throwable, Single<app.places.PhotoUrl>> {
    public final DeletePlacePhotosUseCase owner;

    public CommentErrorMapper2(DeletePlacePhotosUseCase owner) {
        this.owner = owner;
    }

    @Override
    public Single<app.places.PhotoUrl> apply(Throwable throwable) {
        return Single.error(owner.errorMapper.apply(throwable));
    }
}
