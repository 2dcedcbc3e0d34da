package app.account.data;

import app.model.User;
import app.model.UserId;

import e.g.b.b.c_2;
import e.g.b.b.d_2;
import e.g.b.b.e_2;

import java.util.Objects;

import k.a.m_2;
import k.a.r_2;

public final class CachedProfileRepository implements UserDataSource {
    public final c_2<UserId, User> profileCache;
    public final c_2<String, UserId> keyCache;

    /**
     * Both caches share cacheScheduler, and each builder is used for exactly one cache.
     */
    public CachedProfileRepository(e_2 profileBuilder, e_2 keyBuilder, e.g.b.a.y cacheScheduler) {
        profileCache = d_2.d(profileBuilder)
            .f(cacheScheduler)
            .a();

        keyCache = d_2.d(keyBuilder)
            .f(cacheScheduler)
            .a();
    }

    public void cacheProfile(User profile) {
        // A profile whose id equals UserId.UNKNOWN is never cached; a null profile fails with
        // NullPointerException on profile.id.
        if (Objects.equals(profile.id, UserId.UNKNOWN)) {
            throw new IllegalArgumentException();
        }

        ((e.g.b.b.h_2.n_2) profileCache)
            .j.put(profile.id, profile);
    }

    @Override
    public m_2<User> getCurrentUser() {
        return new k.a.j0.e.c.l_2<>(new CurrentUserTask(this))
            .f(new UserLookupFunction(this));
    }

    @Override
    public r_2<User> getUser(UserId id) {
        r_2<User> profileTask = new k.a.j0.e.c.l_2<>(new UserLoadTask(this, id))
            .p();

        return profileTask;
    }
}
