package app.account.data;

/**
 * Maps errors coming from a Single.
 */
public final class ProfileSingleErrorMapper implements k.a.i0.f_2<Throwable, k.a.y<app.places.User>> {

    public final RemoteUserRepository repository;

    public ProfileSingleErrorMapper(RemoteUserRepository repository) {
        this.repository = repository;
    }

    @Override
    public k.a.y<app.places.User> apply(Throwable error) {
        // UserFetcher uses it; the raw error is replaced by the repository's mapped one.
        Throwable realError = repository.errorMapper.apply(error);
        return k.a.y.i(realError);
    }
}
