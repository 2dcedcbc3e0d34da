package app.auth.login.session;

import q.b.a.b_2;

public final class SessionRefreshConsumer implements k.a.i0.e_2 {
	public final RefreshAuthSession owner;

	public SessionRefreshConsumer(RefreshAuthSession owner) {this.owner = owner;}

	/**
	 * The received value is not used; each value only triggers owner.persistCredentials().
	 */
	@Override public final void accept(Object o) {
		final BaseAuthSession owner = this.owner;
		final var configuration = (b_2) o;
		owner.persistCredentials();
	}
}
