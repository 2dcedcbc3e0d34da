package app.account.data;

import app.places.Photo;
import k.a.i0.f_2;
import k.a.y;

public final class ErrorRethrowMapper implements f_2<Throwable, y<Photo>> {

    public final RemotePlaceRepository repository;

    @Override
    public final y<Photo> apply(Throwable error) {
        // Same error mapping as ErrorRethrowMapper2; the incoming error is replaced by the
        // errorMapper result.
        return y.i(repository.errorMapper.apply(error));
    }

    public ErrorRethrowMapper(RemotePlaceRepository repository) {
        this.repository = repository;
    }
}
