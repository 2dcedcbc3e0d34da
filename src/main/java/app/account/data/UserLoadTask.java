/*
 * Callable that reads one user from the profile cache by id without loading, returning null when
 * that user is absent.
 */
package app.account.data;

import app.model.User;
import app.model.UserId;

import java.util.concurrent.Callable;

public final class UserLoadTask implements Callable<User> {
    public final CachedProfileRepository userCache;
    public final UserId userId;

    public UserLoadTask(CachedProfileRepository userCache, UserId userId) {
        this.userCache = userCache;
        this.userId = userId;
    }

    @Override
    public final User call() {
        return (User) userCache.profileCache.getIfPresent(userId);
    }
}
