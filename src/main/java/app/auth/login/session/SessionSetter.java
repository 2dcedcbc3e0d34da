package app.auth.login.session;

import j$.util.function.Consumer;

import q.b.a.b_2;

/**
 * Caches a state loaded from storage so getAuthState stops reading storage.
 */
public final class SessionSetter implements Consumer<b_2> {
    public final BaseAuthSession session;

    public SessionSetter(BaseAuthSession session) {
        this.session = session;
    }

    @Override
    public void accept(b_2 sessionState) {
        this.session.authState = sessionState;
    }
}
