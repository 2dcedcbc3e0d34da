/*
 * Consumer run when the remote current-user lookup succeeds. It records the user's id under the
 * current_user_id key and then caches the whole profile through cacheProfile.
 */
package app.account.data;

import app.model.User;
import io.reactivex.functions.Consumer;

public final class CurrentUserIdStore implements Consumer<User> {

    public final CachedProfileRepository repository;

    @Override
    public final void accept(User user) {
        repository.keyCache.put("current_user_id", user.id);
        repository.cacheProfile(user);
    }

    public CurrentUserIdStore(CachedProfileRepository repository) {
        this.repository = repository;
    }
}
