/*
 * Builds the per-id user stream that RemoteUserRepository's LoadingCache stores.
 */
package app.account.data;

import app.model.User;
import app.model.UserId;

import io.reactivex.Observable;

public final class UserFetcher implements com.google.common.base.Function<UserId, Observable<User>> {

    public final RemoteUserRepository repository;

    public UserFetcher(RemoteUserRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<User> apply(UserId input) {
        // autoConnect starts the request on the first subscriber, and replay hands its result or
        // error to every later subscriber, so each cache entry sends one request.
        return this.repository.store.getUser(input.value)
            .onErrorResumeNext(new ProfileSingleErrorMapper(this.repository))
            .map(new ProfileMapper(this.repository))
            .toObservable()
            .replay()
            .autoConnect();
    }

}
