/*
 * Deferred source that stores the given state on the owner only if the owner has none. It then
 * emits the owner's state, or an empty Maybe when both are null.
 */
package app.auth.login;

import java.util.concurrent.Callable;

import net.openid.appauth.AuthState;

public final class StoredStateCallable implements Callable {
	public final AuthorizationManager owner;
	public final AuthState authState;

	public StoredStateCallable(AuthorizationManager owner, AuthState authState) {
		this.owner = owner;
		this.authState = authState;
	}

	@Override public final Object call() {
		final var owner = this.owner;
		final var state = this.authState;
		// An existing state wins, so later calls never overwrite it.
		if (owner.authState == null) {
			owner.authState = state;
		}
		final var current = owner.authState;
		return (current != null)
		       ? io.reactivex.Maybe.just(current)
		       : io.reactivex.Maybe.empty()

			;
	}
}
