package app.account.data;

import app.model.User;
import app.model.UserId;
import java.util.Objects;
import k.a.i0.g_2;

public final class NonEmptyUserFilter implements g_2<User> {

    public static final NonEmptyUserFilter INSTANCE = new NonEmptyUserFilter();

    @Override
    public final boolean test(User value) {
        // Objects.equals makes a null id count as known; a null user throws NullPointerException.
        return !Objects.equals(value.id, UserId.UNKNOWN);
    }
}
