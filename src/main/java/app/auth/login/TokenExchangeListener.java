/*
 * Completes the token-exchange Single. A failure is logged, the owner's AuthState is updated with
 * the response or the exception, and the emitter then succeeds with the updated state or errors.
 */
package app.auth.login;

import java.util.Objects;

import timber.log.Timber;

public final class TokenExchangeListener implements net.openid.appauth.AuthorizationService.TokenResponseCallback {
	public final AuthorizationManager owner;
	public final io.reactivex.SingleEmitter tokenCallback;

	public TokenExchangeListener(AuthorizationManager owner, io.reactivex.SingleEmitter tokenCallback) {
		this.owner = owner;
		this.tokenCallback = tokenCallback;
	}

	@Override public final void onTokenRequestCompleted(net.openid.appauth.TokenResponse response, net.openid.appauth.AuthorizationException exception) {
		final var owner = this.owner;
		final var callback = this.tokenCallback;
		Objects.requireNonNull(owner);
		if (exception != null) {
			timber.log.Timber.tag("browser_authenticator").w(exception, "Failure on token exchange");
		}
		// The update also runs on failure, so the AuthState records the authorization error before
		// the subscriber is told.
		owner.authState.update(response, exception);
		if (exception != null) {
			callback.onError(exception);
		} else {
			callback.onSuccess(owner.authState);

		}
	}
}
