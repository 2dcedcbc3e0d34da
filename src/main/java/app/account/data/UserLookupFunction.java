package app.account.data;

import app.model.User;
import app.model.UserId;

import java.util.Objects;

public final class UserLookupFunction implements k.a.i0.f_2<UserId, k.a.m_2<User>> {

    public final CachedProfileRepository repository;

    public UserLookupFunction(CachedProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * UserId.UNKNOWN never reaches the profile loader and maps straight to User.INVALID; any other
     * id goes through ProfileLoader.
     */
    @Override
    public final k.a.m_2<User> apply(UserId id) {
         k.a.m_2<User> single;
        if (Objects.equals(id, UserId.UNKNOWN)) {
            single = k.a.m_2.h(User.INVALID);
        } else {
            single = new k.a.j0.e.c.l_2<>(new ProfileLoader(this.repository, id));
        }
        return single;
    }
}
