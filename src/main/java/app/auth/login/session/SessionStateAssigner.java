/*
 * Consumer that records each AuthState loaded by obtainSession as the owner's authState.
 * DeviceRegistrationCall later reads it.
 */
package app.auth.login.session;

import net.openid.appauth.AuthState;

public final class SessionStateAssigner implements io.reactivex.functions.Consumer {
	public final SessionManager owner;

	public SessionStateAssigner(SessionManager owner) {this.owner = owner;}

	@Override public final void accept(Object o) {
		owner.authState = (AuthState) o;
	}
}
