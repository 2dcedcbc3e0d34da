/*
 * Emits the given AuthState, first loading user info when storage holds user data. Without user
 * data the state is emitted at once.
 */
package app.auth.login.session;

import java.util.Objects;

import net.openid.appauth.AuthState;

public final class SessionFallbackMapper implements io.reactivex.functions.Function {
	public final RefreshAuthSession owner;

	public SessionFallbackMapper(RefreshAuthSession owner) {this.owner = owner;}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var session = (AuthState) o;
		io.reactivex.Single userInfoCall;

		final var userData = owner.storage3.getUserData();

		if (!userData.isPresent()) {
			Objects.requireNonNull(session, "item is null");
			userInfoCall = io.reactivex.Single.just(session);
		} else {
			// An error from loadUserInfo fails the Single instead of emitting the state.
			userInfoCall = owner.loadUserInfo()
				.toSingleDefault(session);
		}

		return userInfoCall;
	}
}
