/*
 * Retry condition for RefreshErrorMapper that accepts only RefreshRequiredException. obtainSession
 * is repeated on that error and stops on any other failure.
 */
package app.auth.login.session;

public final class RefreshRequiredPredicate implements io.reactivex.functions.Predicate {
	public static final RefreshRequiredPredicate INSTANCE = new RefreshRequiredPredicate();

	@Override public final boolean test(Object o) {
		final var error = (Throwable) o;
		return error instanceof SessionManager.RefreshRequiredException;
	}
}
