/*
 * Callable that reads one user from CachedProfileRepository's profileCache by the id given at
 * construction and returns null when the cache has no entry for it.
 */
package app.account.data;

import app.model.User;
import app.model.UserId;

import java.util.concurrent.Callable;

public final class ProfileLoader implements Callable<User> {

    public final CachedProfileRepository repository;
    public final UserId request;

    public ProfileLoader(CachedProfileRepository repository, UserId request) {
        this.repository = repository;
        this.request = request;
    }
    @Override
    public User call() {
        return (User) this.repository.profileCache.getIfPresent(this.request);
    }
}
