/*
 * Serves users from UsersApi as model Users. The current user comes from one shared stream built
 * in the constructor. Other users come from a Guava LoadingCache of per-id streams made by
 * UserFetcher, which holds up to 100 entries for 10 seconds after each write, as measured by the
 * injected ticker.
 */
package app.account.data;

import app.model.User;
import app.model.UserId;

import app.places.UsersApi;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public final class RemoteUserRepository implements UserDataSource {

    public final okhttp3.HttpUrl api;
    public final java.util.function.Function<Throwable, ? extends Throwable> errorMapper;
    public final UsersApi store;
    public final LoadingCache<UserId, Observable<User>> cache;
    public final Observable<User> profileStream;

    public RemoteUserRepository(okhttp3.HttpUrl api,
                         com.google.common.base.Ticker cacheScheduler,
                         java.util.function.Function<Throwable, ? extends Throwable> errorMapper,
                         UsersApi store) {

        this.api = api;
        this.errorMapper = errorMapper;
        this.store = store;

        this.cache = CacheBuilder.newBuilder()
            .ticker(cacheScheduler)
            .maximumSize(100)
            .expireAfterWrite(10L, TimeUnit.SECONDS)
            .build(com.google.common.cache.CacheLoader.from(new UserFetcher(this)));

        // The 401 check runs before the error wrapper, so an unauthorized response completes empty
        // instead of failing. Other errors are translated by errorMapper, and share lets
        // overlapping subscribers use one request.
        this.profileStream = this.store.getCurrentUser()
                .onErrorComplete(UnauthorizedPredicate.INSTANCE)
                .onErrorResumeNext(new ProfileErrorWrapper(this))
            .map(new ProfileMapper(this))
            .toObservable()
            .share();
    }

    @Override
    public Maybe<User> getCurrentUser() {
        // firstElement takes at most one user and completes empty when the shared stream does.
        return this.profileStream.firstElement();
    }

    @Override
    public Observable<User> getUser(UserId id) {
        return (Observable<User>) this.cache.getUnchecked(id);
    }
}
