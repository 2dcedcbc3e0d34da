package app.auth.login.session;

import java.util.concurrent.Callable;

public final class SessionLoader implements Callable {
	public final SessionManager owner;

	public SessionLoader(SessionManager owner) {this.owner = owner;}

	@Override public final Object call() {
		// Loads with requiresLogin false; RefreshErrorMapper retries with true.
		return owner.obtainSession(false);
	}
}
