package app.account.data;

import app.places.Photo;
import k.a.i0.f_2;
import k.a.y;

public final class ErrorRethrowMapper2 implements f_2<Throwable, y<Photo>> {

    public final RemotePlaceRepository repository;

    @Override
    public final y<Photo> apply(Throwable error) {
        // Same mapping as ErrorRethrowMapper; PhotoSearchMapper uses this one.
        return y.i(repository.errorMapper.apply(error));
    }

    public ErrorRethrowMapper2(RemotePlaceRepository repository) {
        this.repository = repository;
    }
}
