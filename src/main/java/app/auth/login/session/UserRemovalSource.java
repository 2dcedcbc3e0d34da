package app.auth.login.session;

/**
 * ClearAccountDialog under the name the session refresh check creates it by.
 */
public final class UserRemovalSource extends ClearAccountDialog {
    public UserRemovalSource(AuthContext context2) {
        super(context2);
    }
}
