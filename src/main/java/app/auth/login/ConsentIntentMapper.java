/*
 * Turns a fetched service configuration into the browser intent for an authorization request that
 * the owner builds. The consent flag picks the prompt values.
 */
package app.auth.login;

public final class ConsentIntentMapper implements io.reactivex.functions.Function {
	public final AuthorizationManager owner;
	public final boolean consent;

	public ConsentIntentMapper(AuthorizationManager owner, boolean consent) {
		this.owner = owner;
		this.consent = consent;
	}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var consent = this.consent;
		final var config = (net.openid.appauth.AuthorizationServiceConfiguration) o;

		final var builder = owner.createAuthRequest(config);

		// True sends prompt "login consent", which asks the server to re-authenticate and ask for
		// consent. False sends only "consent".
		if (consent) {
			builder.setPromptValues("login", "consent");
		} else {
			builder.setPromptValues("consent");
		}

		return owner.authService.getAuthorizationRequestIntent(builder.build());

	}
}
