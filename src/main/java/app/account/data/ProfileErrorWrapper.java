/*
 * Error handler for RemoteUserRepository's current-user request, reached only by errors other than
 * 401. It fails with the errorMapper result instead of recovering.
 */
package app.account.data;

import java.util.Objects;

public final class ProfileErrorWrapper implements io.reactivex.functions.Function<Throwable, io.reactivex.Maybe<app.places.User>> {

    public final RemoteUserRepository repository;

    public ProfileErrorWrapper(RemoteUserRepository repository) {
        this.repository = repository;
    }

    @Override
    public io.reactivex.Maybe<app.places.User> apply(Throwable t) {
        Throwable realError = this.repository.errorMapper.apply(t);
        // A null mapped error fails here with a named NullPointerException.
        Objects.requireNonNull(realError, "exception is null");
        return io.reactivex.Maybe.error(realError);
    }
}
