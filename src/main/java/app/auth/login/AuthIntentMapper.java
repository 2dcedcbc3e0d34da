package app.auth.login;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import net.openid.appauth.AuthorizationManagementActivity;

import net.openid.appauth.AuthState;

public final class AuthIntentMapper implements io.reactivex.functions.Function {
	public final AuthorizationManager owner;

	public AuthIntentMapper(AuthorizationManager owner) {this.owner = owner;}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var session = (AuthState) o;
		Objects.requireNonNull(owner);

		final var config = session.getAuthorizationServiceConfiguration();
		final var idToken = session.getIdToken();

		final var additionalParameters = new HashMap<String, String>();
		// The check runs before the request is built, so a session without a configuration fails here.
		net.openid.appauth.Preconditions.checkNotNull(config, "configuration cannot be null");
		// A non-null state must be non-empty, as must a non-null id token hint.
		// (this library version makes the state inside the request builder below)
		if (idToken != null) {
			net.openid.appauth.Preconditions.checkNotEmpty(idToken, "idTokenHint must not be empty");
		}
		// The redirect URI always comes from owner.config, not from the session.
		final var redirectUri = Uri.parse(owner.config.logoutRedirectUri);
		final var authService = owner.authService;
		// The extra parameter map is an unmodifiable copy of an empty map, so no extra parameters
		// are sent.
		final var logoutRequest = new net.openid.appauth.EndSessionRequest.Builder(
			config,
			idToken,
			redirectUri).build();

		// An empty array: no additional redirect URIs are passed to authService.c.a.
		final var redirectUris = new Uri[0];

		final var intent = authService.createCustomTabsIntentBuilder(redirectUris).build();
		// The intent is wrapped by AppAuth's AuthorizationManagementActivity together with the
		// request and authService.a.
		return authService.getEndSessionRequestIntent(logoutRequest, intent);
	}
}
