/*
 * Returns, rather than throws, a new IllegalStateException on each call, stating the user is not
 * authorized yet.
 */
package app.auth.login.session;

import java.util.concurrent.Callable;

public final class NotAuthorizedCallable implements Callable {
	public static final NotAuthorizedCallable INSTANCE = new NotAuthorizedCallable();

	@Override public final Object call() {
		return new IllegalStateException("User is not authorized yet");
	}
}
