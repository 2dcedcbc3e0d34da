package app.auth.login.session;

/**
 * SessionCompletionAction under the name the logout runs it by: clears the session's user name
 * and password, so that storing the session clears the stored credentials too.
 */
public final class SessionClearAction implements io.reactivex.functions.Action {
	public final SessionCompletionAction action;

	public SessionClearAction(LocalAuthSession owner) {
		this.action = new SessionCompletionAction(owner);
	}

	@Override public final void run() {
		action.run();
	}
}
