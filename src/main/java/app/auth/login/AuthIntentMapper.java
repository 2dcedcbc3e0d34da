package app.auth.login;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import net.openid.appauth.AuthorizationManagementActivity;

import q.b.a.b_2;

public final class AuthIntentMapper implements k.a.i0.f_2 {
	public final AuthorizationManager owner;

	public AuthIntentMapper(AuthorizationManager owner) {this.owner = owner;}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var session = (b_2) o;
		Objects.requireNonNull(owner);

		final var config = session.c();
		final var idToken = session.d();

		final var additionalParameters = new HashMap<String, String>();
		// The check runs before the request is built, so a session without c() fails here.
		p.a.a.c_2.k(config, "configuration cannot be null");
		// A non-null state from c_2.s() must be non-empty, as must a non-null id token hint.
		final var state = p.a.a.c_2.s();
		if (state != null) {
			p.a.a.c_2.j(state, "state must not be empty");
		}
		if (idToken != null) {
			p.a.a.c_2.j(idToken, "idTokenHint must not be empty");
		}
		// The redirect URI always comes from owner.config, not from the session.
		final var redirectUri = Uri.parse(owner.config.redirectUri);
		final var authService = owner.authService;
		// The extra parameter map is an unmodifiable copy of an empty map, so no extra parameters
		// are sent.
		final var logoutRequest = new q.b.a.n_2(
			config,
			idToken,
			redirectUri,
			state,
			null,
			Collections.unmodifiableMap(
				(new HashMap<>(additionalParameters))),
			null);

		// An empty array: no additional redirect URIs are passed to authService.c.a.
		final var redirectUris = new Uri[0];

		final var intent = authService.c(logoutRequest, authService.c.a(redirectUris).a());
		// The intent is wrapped by AppAuth's AuthorizationManagementActivity together with the
		// request and authService.a.
		return AuthorizationManagementActivity.q0(authService.a, logoutRequest, intent);
	}
}
