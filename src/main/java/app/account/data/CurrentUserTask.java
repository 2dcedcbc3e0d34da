/*
 * Callable that reads the current user's id from the repository's key cache under a fixed key,
 * returning null on a miss without loading.
 */
package app.account.data;

import app.model.UserId;

import java.util.concurrent.Callable;

public final class CurrentUserTask implements Callable<UserId> {
    public final CachedProfileRepository userSource;

    public CurrentUserTask(CachedProfileRepository userSource) {
        this.userSource = userSource;
    }

    @Override
    public final UserId call() {
        return (UserId) userSource.keyCache.getIfPresent("current_user_id");
    }
}
