/*
 * Consumer that ignores the emitted AuthState and has the owner persist its credentials each time
 * a state arrives.
 */
package app.auth.login.session;

import net.openid.appauth.AuthState;

public final class SessionRefreshConsumer implements io.reactivex.functions.Consumer {
	public final RefreshAuthSession owner;

	public SessionRefreshConsumer(RefreshAuthSession owner) {this.owner = owner;}

	@Override public final void accept(Object o) {
		final BaseAuthSession owner = this.owner;
		final var configuration = (AuthState) o;
		owner.persistCredentials();
	}
}
