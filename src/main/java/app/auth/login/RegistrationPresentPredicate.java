/*
 * Filter that passes an AuthState only when getIdToken returns non-null. No other part of the
 * state is inspected.
 */
package app.auth.login;

import net.openid.appauth.AuthState;

public final class RegistrationPresentPredicate implements io.reactivex.functions.Predicate {
	public static final RegistrationPresentPredicate INSTANCE = new RegistrationPresentPredicate();

	@Override public final boolean test(Object o) {
		return ((AuthState) o).getIdToken() != null;
	}
}
