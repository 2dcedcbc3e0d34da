package app.auth.login;

import java.util.Objects;

import w.a.a_2;

public final class TokenExchangeListener implements q.b.a.h_2.b_2 {
	public final AuthorizationManager owner;
	public final k.a.z tokenCallback;

	public TokenExchangeListener(AuthorizationManager owner, k.a.z tokenCallback) {
		this.owner = owner;
		this.tokenCallback = tokenCallback;
	}

	@Override public final void a(q.b.a.z response, q.b.a.c_2 exception) {
		final var owner = this.owner;
		final var callback = this.tokenCallback;
		Objects.requireNonNull(owner);
		// Logging happens first, so the failure is recorded even if the callback throws.
		if (exception != null) {
			a_2.a("browser_authenticator").m(exception, "Failure on token exchange");
		}
		// owner.authState takes in the response and exception before the callback fires, so
		// success emits the updated state.
		owner.authState.h(response, exception);
		if (exception != null) {
			callback.a(exception);
		} else {
			callback.d(owner.authState);
		}
	}
}
