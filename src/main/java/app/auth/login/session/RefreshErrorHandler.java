package app.auth.login.session;

import q.b.a.c_2;

public final class RefreshErrorHandler implements k.a.i0.e_2<Throwable> {
    public final RefreshAuthSession handler;

    public RefreshErrorHandler(RefreshAuthSession handler2) {
        this.handler = handler2;
    }

    @Override
    public void accept(Throwable e) {
        // Only errors of type c_2 persist the current state and credentials; other errors are
        // ignored here.
        if (e instanceof c_2) {
            this.handler.persistCredentials();
        }
    }
}
