/*
 * Maps a user id to a Maybe of that user: the UNKNOWN id yields the fixed User.INVALID, and any
 * other id defers to a ProfileLoader.
 */
package app.account.data;

import app.model.User;
import app.model.UserId;

import java.util.Objects;

public final class UserLookupFunction implements io.reactivex.functions.Function<UserId, io.reactivex.Maybe<User>> {

    public final CachedProfileRepository repository;

    public UserLookupFunction(CachedProfileRepository repository) {
        this.repository = repository;
    }

    @Override
    public final io.reactivex.Maybe<User> apply(UserId id) {
         io.reactivex.Maybe<User> single;
        // Objects.equals treats a null id as not UNKNOWN, so null goes to the loader branch.
        // UNKNOWN never touches the cache.
        if (Objects.equals(id, UserId.UNKNOWN)) {
            single = io.reactivex.Maybe.just(User.INVALID);
        } else {
            // fromCallable defers the lookup until subscription and completes empty if the loader
            // returns null.
            single = io.reactivex.Maybe.fromCallable(new ProfileLoader(this.repository, id));
        }
        return single;
    }
}
