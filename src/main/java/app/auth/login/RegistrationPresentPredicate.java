package app.auth.login;

import q.b.a.b_2;

/**
 * Stateless filter: an item passes only when its d() is non-null.
 */
public final class RegistrationPresentPredicate implements k.a.i0.g_2 {
	public static final RegistrationPresentPredicate INSTANCE = new RegistrationPresentPredicate();

	@Override public final boolean test(Object o) {
		return ((b_2) o).d() != null;
	}
}
