/*
 * Stateless predicate, shared through INSTANCE, that passes a user only when its id is not equal
 * to UserId.UNKNOWN. CombinedUserSource uses it to drop such users.
 */
package app.account.data;

import app.model.User;
import app.model.UserId;
import java.util.Objects;
import io.reactivex.functions.Predicate;

public final class NonEmptyUserFilter implements Predicate<User> {

    public static final NonEmptyUserFilter INSTANCE = new NonEmptyUserFilter();

    @Override
    public final boolean test(User value) {
        return !Objects.equals(value.id, UserId.UNKNOWN);
    }
}
