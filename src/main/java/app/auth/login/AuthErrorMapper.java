package app.auth.login;

import q.b.a.c_2;

public final class AuthErrorMapper implements k.a.i0.f_2 {
	public static final AuthErrorMapper INSTANCE = new AuthErrorMapper();

	@Override public final Object apply(Object o) {
		final var error = (Throwable) o;
		// Only an ActivityResultException with errorCode 0 becomes c_2.f(c_2.b_2.b, null); every
		// other error passes on unchanged.
		final var activityResultError = e.k.a.e_2.u(error, InvisibleFragment.ActivityResultException.class);
		return k.a.y.i((activityResultError != null && activityResultError.errorCode == 0)
		               ? c_2.f(c_2.b_2.b, null)
		               : error);
	}
}
