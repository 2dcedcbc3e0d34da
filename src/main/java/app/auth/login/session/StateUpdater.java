/*
 * Consumer that sets the local session's authState to each emitted AuthState, overwriting the
 * previous one.
 */
package app.auth.login.session;

import net.openid.appauth.AuthState;

public final class StateUpdater implements io.reactivex.functions.Consumer {
	public final LocalAuthSession owner;

	public StateUpdater(LocalAuthSession owner) {this.owner = owner;}

	@Override public final void accept(Object o) {
		final var authState = (AuthState) o;
		owner.authState = authState;
	}
}
