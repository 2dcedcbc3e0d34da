/*
 * Turns a readiness flag into a Completable. True completes; false errors with
 * RefreshRequiredException, which RefreshErrorMapper answers by obtaining the session again.
 */
package app.auth.login.session;

public final class BooleanToCompletable implements io.reactivex.functions.Function {
	public static final BooleanToCompletable INSTANCE = new BooleanToCompletable();

	@Override public final Object apply(Object o) {
		io.reactivex.Completable action;
		final var ready = (boolean) (Boolean) o;
		if (ready) {
			action = io.reactivex.Completable.complete();
		} else {
			final var exception = new SessionManager.RefreshRequiredException();
			action = io.reactivex.Completable.error(exception);

		}
		return action;
	}
}
