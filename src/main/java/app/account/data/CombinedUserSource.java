/*
 * User data source that prefers the cached profile repository and falls back to the secondary
 * source. Remote results are written back into the cache. For the current user, the remote path
 * also updates the stored current-user id. Any user whose id equals UserId.UNKNOWN is filtered out
 * after merging.
 */
package app.account.data;

import app.model.User;
import app.model.UserId;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

public final class CombinedUserSource extends BaseRepository implements UserDataSource {

    public final CachedProfileRepository primary;
    public final UserDataSource secondary;

    @Override
    public Maybe<User> getCurrentUser() {
        Maybe<User> cachedUser = primary.getCurrentUser();
        Maybe remoteUser = secondary.getCurrentUser();
        // Completing without a user resets the stored id, a loaded user is stored.
        Maybe apiUser = remoteUser
                .doOnComplete(new CurrentUserIdSetter(primary))
                .doOnSuccess(new CurrentUserIdStore(primary));
        // The filter runs after firstElement. So a cached user with the unknown id is taken, the
        // remote source is skipped, and the filter then drops it, leaving the result empty.
        Observable<User> observableUser = mergeWithScheduler(
                cachedUser.toObservable(), apiUser.toObservable())
                .filter(NonEmptyUserFilter.INSTANCE);
        // singleElement turns the stream of zero or one user back into a Maybe, which completes
        // empty when no user passes the filter.
        return observableUser.singleElement();
    }

    @Override
    public Observable<User> getUser(UserId id) {
        Observable<User> cachedUser = primary.getUser(id);
        // Users fetched remotely go into the profile cache before they reach subscribers.
        Observable<User> apiUser = secondary.getUser(id)
                .doOnNext(primary::cacheProfile);
        return mergeWithScheduler(cachedUser, apiUser);
    }

    public CombinedUserSource(CachedProfileRepository primary,
                              UserDataSource secondary,
                              Scheduler scheduler, Scheduler observeScheduler) {
        super(scheduler, observeScheduler);
        this.primary = primary;
        this.secondary = secondary;
    }
}
