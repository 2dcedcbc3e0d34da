/*
 * Accepts an AuthState whose token needs no refresh; an argument of any other type fails with
 * ClassCastException.
 */
package app.radar.data;

import java.util.function.Predicate;

import net.openid.appauth.AuthState;

public final class SessionActiveFilter implements Predicate<Object> {

    public static final SessionActiveFilter INSTANCE = new SessionActiveFilter();

    @Override
    public final boolean test(Object session) {
        return !((AuthState) session).getNeedsTokenRefresh();
    }
}
