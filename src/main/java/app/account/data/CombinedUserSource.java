package app.account.data;

import app.model.User;
import app.model.UserId;
import k.a.j0.b.a_2;
import k.a.m_2;
import k.a.r_2;
import k.a.x;

public final class CombinedUserSource extends BaseRepository implements UserDataSource {

    public final CachedProfileRepository primary;
    public final UserDataSource secondary;

    @Override
    public m_2<User> getCurrentUser() {
        m_2<User> cachedUser = primary.getCurrentUser();
        m_2 remoteUser = secondary.getCurrentUser();
        // Completing without a user resets the stored id, a loaded user is stored.
        m_2 apiUser = new k.a.j0.e.c.s_2<>(remoteUser, a_2.d, a_2.d, a_2.d,
                new CurrentUserIdSetter(primary), a_2.c, a_2.c)
                .d(new CurrentUserIdStore(primary));
        // Users with id UserId.UNKNOWN are dropped after the merge, whichever source produced
        // them.
        r_2<User> observableUser = mergeWithScheduler(
                cachedUser.p(), apiUser.p())
                .s(NonEmptyUserFilter.INSTANCE);
        return new k.a.j0.e.e.s0<>(observableUser);
    }

    @Override
    public r_2<User> getUser(UserId id) {
        r_2<User> cachedUser = primary.getUser(id);
        // A remote user is handed to primary::cacheProfile, while getCurrentUser also stores the
        // current_user_id key.
        r_2<User> apiUser = secondary.getUser(id)
                .q(primary::cacheProfile, a_2.d,
                        a_2.c, a_2.c);
        return mergeWithScheduler(cachedUser, apiUser);
    }

    public CombinedUserSource(CachedProfileRepository primary,
                              UserDataSource secondary,
                              x scheduler, x observeScheduler) {
        super(scheduler, observeScheduler);
        this.primary = primary;
        this.secondary = secondary;
    }
}
