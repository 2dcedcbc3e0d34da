package app.auth.login.session;

import q.b.a.b_2;

public final class SessionStateAssigner implements k.a.i0.e_2 {
	public final SessionManager owner;

	public SessionStateAssigner(SessionManager owner) {this.owner = owner;}

	/**
	 * Each value received replaces owner.authState, so the latest one wins.
	 */
	@Override public final void accept(Object o) {
		owner.authState = (b_2) o;
	}
}
