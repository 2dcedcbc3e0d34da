/*
 * On a failed refresh, persists the session's state and credentials only for AppAuth authorization
 * errors; any other error passes with no side effect.
 */
package app.auth.login.session;

import net.openid.appauth.AuthorizationException;

public final class RefreshErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    public final RefreshAuthSession handler;

    public RefreshErrorHandler(RefreshAuthSession handler2) {
        this.handler = handler2;
    }

    @Override
    public void accept(Throwable e) {
        if (e instanceof AuthorizationException) {
            this.handler.persistCredentials();
        }
    }
}
