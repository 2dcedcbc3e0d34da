package app.auth.login.session;

public final class BooleanToCompletable implements k.a.i0.f_2 {
	public static final BooleanToCompletable INSTANCE = new BooleanToCompletable();

	/**
	 * true maps to e_2.j; false maps to a failure carrying RefreshRequiredException, which
	 * RefreshErrorMapper turns into a retry.
	 */
	@Override public final Object apply(Object o) {
		k.a.a_2 action;
		final var ready = (boolean) (Boolean) o;
		if (ready) {
			action = k.a.j0.e.a.e_2.j;
		} else {
			final var exception = new SessionManager.RefreshRequiredException();
			action = new k.a.j0.e.a.f_2(exception);
		}
		return action;
	}
}
