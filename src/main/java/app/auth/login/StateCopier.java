package app.auth.login;

import android.content.Intent;

import q.b.a.b_2;

public final class StateCopier implements k.a.i0.f_2 {
	public final AuthorizationManager owner;

	public StateCopier(AuthorizationManager owner) {this.owner = owner;}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var intent = (Intent) o;
		b_2 sessionCopy;
		final var current = owner.authState;
		// The copy starts from the current state's c(), or is an empty b_2 when there is no state
		// or no c().
		if (current != null) {
			final var config = current.c();
			sessionCopy = (config != null)
			              ? new b_2(config)
			              : new b_2();
			final var tokens = owner.authState.f;
			// When f is set, the copy keeps f and c and clears a, b, d, e and g.
			if (tokens != null) {
				sessionCopy.f = tokens;
				sessionCopy.c = sessionCopy.c();
				sessionCopy.a = null;
				sessionCopy.b = null;
				sessionCopy.d = null;
				sessionCopy.e = null;
				sessionCopy.g = null;
			}
		} else {
			sessionCopy = new b_2();
		}
		return sessionCopy;
	}
}
