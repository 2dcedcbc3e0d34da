/*
 * Error-resume function for session loading. A RefreshRequiredException starts
 * obtainSession(true), and every other error is passed on unchanged as a failed Completable.
 */
package app.auth.login.session;

import java.util.Objects;


public final class RefreshErrorMapper implements io.reactivex.functions.Function {
	public final SessionManager owner;

	public RefreshErrorMapper(SessionManager owner) {this.owner = owner;}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var error = (Throwable) o;
		Objects.requireNonNull(owner);
		io.reactivex.Completable completable;
		if (error instanceof SessionManager.RefreshRequiredException) {
			// The true flag reaches refreshAuthState as its refresh argument through loadTokens.
			final io.reactivex.Completable source = owner.obtainSession(true);
			final var condition = RefreshRequiredPredicate.INSTANCE;
			// retries obtaining the session while a refresh is still required
			completable = source.retry(Long.MAX_VALUE, condition);
		} else {
			Objects.requireNonNull(error, "error is null");
			completable = io.reactivex.Completable.error(error);

		}
		return completable;
	}
}
