package app.account.data;

import app.model.User;
import app.model.UserId;

import app.places.UsersApi;

import e.g.b.b.d_2;
import e.g.b.b.g_2;

import java.util.concurrent.TimeUnit;

import k.a.m_2;
import k.a.r_2;

public final class RemoteUserRepository implements UserDataSource {

    public final s.v_2 api;
    public final j$.util.function.Function<Throwable, ? extends Throwable> errorMapper;
    public final UsersApi store;
    public final g_2<UserId, r_2<User>> cache;
    public final r_2<User> profileStream;

    public RemoteUserRepository(s.v_2 api,
                         e.g.b.a.y cacheScheduler,
                         j$.util.function.Function<Throwable, ? extends Throwable> errorMapper,
                         UsersApi store) {

        this.api = api;
        this.errorMapper = errorMapper;
        this.store = store;

        // One cached user request per UserId, filled through UserFetcher; getUser reads only
        // through it.
        this.cache = new d_2<UserId, r_2<User>>()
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
    public m_2<User> getCurrentUser() {
        // Every caller derives from the same shared profileStream.
        return this.profileStream.t();
    }

    @Override
    public r_2<User> getUser(UserId id) {
        return (r_2<User>) ((e.g.b.b.h_2.m_2) this.cache).d(id);
    }
}
