/*
 * Action that clears the owner's plain user name and password and sets hasCredentials to true.
 */
package app.auth.login.session;

public final class SessionCompletionAction implements io.reactivex.functions.Action {
	public final LocalAuthSession owner;

	public SessionCompletionAction(LocalAuthSession owner) {this.owner = owner;}

	@Override public final void run() {
		final BaseAuthSession owner = this.owner;

		owner.userName = null;
		owner.password = null;
		owner.hasCredentials = true;
	}
}
