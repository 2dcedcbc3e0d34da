/*
 * Completes a token-refresh Single for one AuthState. The outcome is logged under
 * openid-auth-scenario, the state is updated with the response or exception, and the emitter then
 * succeeds with that state or errors.
 */
package app.auth.login.session;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

import timber.log.Timber;

public final class TokenRefreshListener implements net.openid.appauth.AuthorizationService.TokenResponseCallback {
	public final AuthState authState;
	public final io.reactivex.SingleEmitter callback;

	public TokenRefreshListener(AuthState authState, io.reactivex.SingleEmitter callback) {
		this.authState = authState;
		this.callback = callback;
	}

	@Override public final void onTokenRequestCompleted(net.openid.appauth.TokenResponse response, AuthorizationException exception) {
		final var session = this.authState;
		final var callback = this.callback;

		final var logger = Timber.tag("openid-auth-scenario");
		if (exception != null) {
			logger.w(exception, "Failure on token refresh");
		} else {
			logger.v("Completed tokens refresh");
		}
		// Updating before signalling means subscribers see a state that already holds the new
		// tokens or the recorded error.
		session.update(response, exception);

		if (exception != null) {
			callback.onError(exception);
		} else {
			callback.onSuccess(session);
		}
	}
}
