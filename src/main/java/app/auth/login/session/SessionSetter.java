/*
 * Consumer that stores a given auth state in the session's in-memory field, caching a state read
 * from storage.
 */
package app.auth.login.session;

import java.util.function.Consumer;

import net.openid.appauth.AuthState;

public final class SessionSetter implements Consumer<AuthState> {
    public final BaseAuthSession session;

    public SessionSetter(BaseAuthSession session) {
        this.session = session;
    }

    @Override
    public void accept(AuthState sessionState) {
        this.session.authState = sessionState;
    }
}
