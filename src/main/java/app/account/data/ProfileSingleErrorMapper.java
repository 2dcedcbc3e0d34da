/*
 * Used by UserFetcher on the per-user request. The Single it returns always fails with the
 * errorMapper result, so ProfileMapper is skipped and the cached stream replays that error.
 */
package app.account.data;

/**
 * Maps errors coming from a Single.
 */
public final class ProfileSingleErrorMapper implements io.reactivex.functions.Function<Throwable, io.reactivex.Single<app.places.User>> {

    public final RemoteUserRepository repository;

    public ProfileSingleErrorMapper(RemoteUserRepository repository) {
        this.repository = repository;
    }

    @Override
    public io.reactivex.Single<app.places.User> apply(Throwable error) {
        Throwable realError = repository.errorMapper.apply(error);
        return io.reactivex.Single.error(realError);
    }
}
