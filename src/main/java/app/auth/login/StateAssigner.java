package app.auth.login;

import q.b.a.b_2;

/**
 * Each value received replaces owner.authState, so the most recent one wins.
 */
public final class StateAssigner implements k.a.i0.e_2 {
	public final AuthorizationManager owner;

	public StateAssigner(AuthorizationManager owner) {this.owner = owner;}

	@Override public final void accept(Object o) {
		owner.authState = (b_2) o;
	}
}
