/*
 * CombinedUserSource runs this Action when the remote current-user Maybe completes without a
 * value. It uses the same key that CurrentUserIdStore writes, so both update one entry.
 */
package app.account.data;

import app.model.UserId;
import io.reactivex.functions.Action;

/**
 * Sets "current_user_id" in {@link CachedProfileRepository#keyCache} to
 * {@link UserId#UNKNOWN}.
 */
public final class CurrentUserIdSetter implements Action {

    public final CachedProfileRepository repository;

    @Override
    public final void run() {
        repository.keyCache.put("current_user_id", UserId.UNKNOWN);
    }

    public CurrentUserIdSetter(CachedProfileRepository repository) {
        this.repository = repository;
    }
}
