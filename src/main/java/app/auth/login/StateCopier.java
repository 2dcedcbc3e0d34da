/*
 * Ignores the incoming intent and returns a fresh AuthState built from the owner's current one. It
 * keeps the service configuration and the last registration response, but not the current tokens.
 * With no current state it returns an empty AuthState.
 */
package app.auth.login;

import android.content.Intent;

import net.openid.appauth.AuthState;

public final class StateCopier implements io.reactivex.functions.Function {
	public final AuthorizationManager owner;

	public StateCopier(AuthorizationManager owner) {this.owner = owner;}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var intent = (Intent) o;
		AuthState sessionCopy;
		final var current = owner.authState;
		if (current != null) {
			final var config = current.getAuthorizationServiceConfiguration();
			// A state without a configuration still gets a bare AuthState, and its registration
			// response is carried over below.
			sessionCopy = (config != null)
			              ? new AuthState(config)
			              : new AuthState();
			final var tokens = owner.authState.getLastRegistrationResponse();
			if (tokens != null) {
				sessionCopy.update(tokens);
			}
		} else {
			sessionCopy = new AuthState();
		}
		return sessionCopy;
	}
}
