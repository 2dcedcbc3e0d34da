/*
 * Bridges the AppAuth discovery callback into an RxJava Single. A fetched service configuration
 * makes the emitter succeed, and a fetch failure makes it error.
 */
package app.auth.login;

public final class AuthConfigCallback implements net.openid.appauth.AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
	public final io.reactivex.SingleEmitter callback;

	public AuthConfigCallback(io.reactivex.SingleEmitter callback) {this.callback = callback;}

	@Override public final void onFetchConfigurationCompleted(net.openid.appauth.AuthorizationServiceConfiguration config, net.openid.appauth.AuthorizationException exception) {
		// Only one branch runs, so the emitter gets a single terminal signal.
		if (exception != null) {
			callback.onError(exception);
		} else {
			callback.onSuccess(config);
		}
	}

}
