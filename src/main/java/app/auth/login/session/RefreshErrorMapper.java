package app.auth.login.session;

import java.util.Objects;

import k.a.j0.c.b_2;

public final class RefreshErrorMapper implements k.a.i0.f_2 {
	public final SessionManager owner;

	public RefreshErrorMapper(SessionManager owner) {this.owner = owner;}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var error = (Throwable) o;
		Objects.requireNonNull(owner);
		k.a.a_2 completable;
		// RefreshRequiredException leads to a new obtainSession(true); the retry limit is
		// Long.MAX_VALUE.
		if (error instanceof SessionManager.RefreshRequiredException) {
			final k.a.a_2 source = owner.obtainSession(true);
			final var condition = RefreshRequiredPredicate.INSTANCE;
			// retries obtaining the session while a refresh is still required
			final k.a.h_2 retried = (source instanceof b_2
			                         ? ((b_2) source).c()
			                         : new k.a.j0.e.a.p_2<>(source))
				.j(Long.MAX_VALUE, condition);
			completable = new k.a.j0.e.a.h_2<>(retried);
		} else {
			// Any other error is re-emitted unchanged as a failure.
			Objects.requireNonNull(error, "error is null");
			completable = new k.a.j0.e.a.f_2(error);
		}
		return completable;
	}
}
