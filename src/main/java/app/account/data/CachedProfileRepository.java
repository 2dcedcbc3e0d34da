/*
 * Keeps user profiles in two Guava caches whose size and expiry come from the given specs and
 * whose time comes from the shared ticker, and serves them as Rx streams. Profiles enter only
 * through cacheProfile, and the read methods wrap callable tasks, so a lookup runs when a
 * subscriber subscribes, not when the method is called.
 */
package app.account.data;

import app.model.User;
import app.model.UserId;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheBuilderSpec;


import java.util.Objects;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public final class CachedProfileRepository implements UserDataSource {
    public final Cache<UserId, User> profileCache;
    public final Cache<String, UserId> keyCache;

    public CachedProfileRepository(CacheBuilderSpec profileBuilder, CacheBuilderSpec keyBuilder, com.google.common.base.Ticker cacheScheduler) {
        profileCache = CacheBuilder.from(profileBuilder)
            .ticker(cacheScheduler)
            .build();

        keyCache = CacheBuilder.from(keyBuilder)
            .ticker(cacheScheduler)
            .build();
    }

    public void cacheProfile(User profile) {
        // A profile with the UNKNOWN id is rejected with IllegalArgumentException, so no entry is
        // stored under UNKNOWN.
        if (Objects.equals(profile.id, UserId.UNKNOWN)) {
            throw new IllegalArgumentException();
        }

        profileCache
            .put(profile.id, profile);
    }

    @Override
    public Maybe<User> getCurrentUser() {
        // If the callable returns null, the Maybe completes empty and flatMap is never invoked.
        return io.reactivex.Maybe.fromCallable(new CurrentUserTask(this))
            .flatMap(new UserLookupFunction(this));
    }

    @Override
    public Observable<User> getUser(UserId id) {
        Observable<User> profileTask = io.reactivex.Maybe.fromCallable(new UserLoadTask(this, id))
            .toObservable();

        return profileTask;
    }
}
