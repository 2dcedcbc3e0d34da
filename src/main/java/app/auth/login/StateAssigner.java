/*
 * Consumer that stores each emitted AuthState as the owner's authState, replacing the state held
 * before.
 */
package app.auth.login;

import net.openid.appauth.AuthState;

public final class StateAssigner implements io.reactivex.functions.Consumer {
	public final AuthorizationManager owner;

	public StateAssigner(AuthorizationManager owner) {this.owner = owner;}

	@Override public final void accept(Object o) {
		owner.authState = (AuthState) o;
	}
}
