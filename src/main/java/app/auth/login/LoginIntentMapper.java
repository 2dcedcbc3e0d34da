/*
 * Builds the browser intent for an authorization request from a fetched service configuration. It
 * adds an optional login hint and prompt values picked by the consent flag.
 */
package app.auth.login;

public final class LoginIntentMapper implements io.reactivex.functions.Function {
	public final AuthorizationManager owner;
	public final String loginHint;
	public final boolean consent;

	public LoginIntentMapper(AuthorizationManager owner, String loginHint, boolean consent) {
		this.owner = owner;
		this.loginHint = loginHint;
		this.consent = consent;
	}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var hint = this.loginHint;
		final var consent = this.consent;
		final var config = (net.openid.appauth.AuthorizationServiceConfiguration) o;

		final var builder = owner.createAuthRequest(config);

		// A null hint is allowed and is set as null. An empty hint makes checkNotEmpty throw
		// before any request is built.
		if (hint != null) {
			net.openid.appauth.Preconditions.checkNotEmpty(hint, "login hint must be null or not empty");
		}
		builder.setLoginHint(hint);

		// As in ConsentIntentMapper, true yields prompt "login consent" and false yields only
		// "consent".
		if (consent) {
			builder.setPromptValues("login", "consent");
		} else {
			builder.setPromptValues("consent");
		}

		final var request = builder.build();

		return owner.authService.getAuthorizationRequestIntent(request);

	}
}
