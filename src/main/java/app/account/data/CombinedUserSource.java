package app.account.data;

import app.model.User;
import app.model.UserId;
import k.a.j0.b.a_2;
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
        Maybe apiUser = new k.a.j0.e.c.s_2<>(remoteUser, a_2.d, a_2.d, a_2.d,
                new CurrentUserIdSetter(primary), a_2.c, a_2.c)
                .d(new CurrentUserIdStore(primary));
        // Users with id UserId.UNKNOWN are dropped after the merge, whichever source produced
        // them.
        Observable<User> observableUser = mergeWithScheduler(
                cachedUser.p(), apiUser.p())
                .s(NonEmptyUserFilter.INSTANCE);
        return new k.a.j0.e.e.s0<>(observableUser);
    }

    @Override
    public Observable<User> getUser(UserId id) {
        Observable<User> cachedUser = primary.getUser(id);
        // A remote user is handed to primary::cacheProfile, while getCurrentUser also stores the
        // current_user_id key.
        Observable<User> apiUser = secondary.getUser(id)
                .q(primary::cacheProfile, a_2.d,
                        a_2.c, a_2.c);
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
