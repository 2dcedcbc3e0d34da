package app.auth.login.session;

import q.b.a.b_2;
import q.b.a.c_2;

import w.a.a_2;

public final class TokenRefreshListener implements q.b.a.h_2.b_2 {
	public final b_2 authState;
	public final k.a.z callback;

	public TokenRefreshListener(b_2 authState, k.a.z callback) {
		this.authState = authState;
		this.callback = callback;
	}

	@Override public final void a(q.b.a.z response, c_2 exception) {
		final var session = this.authState;
		final var callback = this.callback;

		// Both outcomes are logged under the openid-auth-scenario tag.
		final var logger = a_2.a("openid-auth-scenario");
		if (exception != null) {
			logger.m(exception, "Failure on token refresh");
		} else {
			logger.k("Completed tokens refresh");
		}
		// The session takes in the response and exception before the callback fires, so success
		// emits the updated session.
		session.h(response, exception);

		if (exception != null) {
			callback.a(exception);
		} else {
			callback.d(session);
		}
	}
}
