package app.auth.login.session;

import q.b.a.b_2;

public final class StateUpdater implements k.a.i0.e_2 {
	public final LocalAuthSession owner;

	public StateUpdater(LocalAuthSession owner) {this.owner = owner;}

	/**
	 * Each value received replaces owner.authState.
	 */
	@Override public final void accept(Object o) {
		final var authState = (b_2) o;
		owner.authState = authState;
	}
}
