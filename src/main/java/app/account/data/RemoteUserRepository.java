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

        // One cached user request per UserId, filled through UserFetcher; getUser reads only
        // through it.
        this.cache = new CacheBuilder<UserId, Observable<User>>()
            .f(cacheScheduler)
            .e(100)
            .c(10L, TimeUnit.SECONDS)
            .b(new e.g.b.b.f_2.a_2<>(new UserFetcher(this)));

        // Built once here, so store.getCurrentUser is requested at construction;
        // UnauthorizedPredicate and ProfileErrorWrapper act on its errors.
        this.profileStream = new k.a.j0.e.c.r_2<>(this.store.getCurrentUser()
                .k(UnauthorizedPredicate.INSTANCE),
                new ProfileErrorWrapper(this), true)
            .i(new ProfileMapper(this))
            .p()
            .I();
    }

    @Override
    public Maybe<User> getCurrentUser() {
        // Every caller derives from the same shared profileStream.
        return this.profileStream.t();
    }

    @Override
    public Observable<User> getUser(UserId id) {
        return (Observable<User>) this.cache.getUnchecked(id);
    }
}
