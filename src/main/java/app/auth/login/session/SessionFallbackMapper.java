package app.auth.login.session;

import java.util.Objects;

import q.b.a.b_2;

public final class SessionFallbackMapper implements k.a.i0.f_2 {
	public final RefreshAuthSession owner;

	public SessionFallbackMapper(RefreshAuthSession owner) {this.owner = owner;}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var session = (b_2) o;
		k.a.y userInfoCall;

		final var userData = owner.storage3.getUserData();

		// Without stored user data the session is emitted as is; otherwise loadUserInfo() runs
		// first, and t(session) supplies the same session.
		if (!userData.isPresent()) {
			Objects.requireNonNull(session, "item is null");
			userInfoCall = new k.a.j0.e.f.n_2<>(session);
		} else {
			userInfoCall = owner.loadUserInfo()
				.t(session);
		}

		return userInfoCall;
	}
}
