package app.auth.login.session;

import java.util.concurrent.Callable;

import q.b.a.b_2;

/**
 * Builds the refresh pipeline each time it is called, reading the current state then.
 */
public final class RefreshTokenCallable implements Callable<k.a.y<String>> {
    public final RefreshAuthSession handler;

    public RefreshTokenCallable(RefreshAuthSession handler2) {
        this.handler = handler2;
    }

    @Override
    public k.a.y<String> call() {
        k.a.y<String> y;
        RefreshAuthSession handler2 = this.handler;
        b_2 tokenState = (b_2) handler2.getAuthState().orElse(null);
        if (tokenState == null) {
            // With neither a cached nor a stored state, NotAuthorizedCallable supplies the result
            // and no refresh is attempted.
            y = new k.a.j0.e.f.h_2<>(NotAuthorizedCallable.INSTANCE);
        } else {
            // The refresh runs on scheduler3, then passes through the fallback mapper, the error
            // handler and the refresh consumer, in that order.
            y = new k.a.j0.e.f.a_2<>(new TokenRefresher(handler2, tokenState)).p(handler2.scheduler3).j(new SessionFallbackMapper(handler2)).f(new RefreshErrorHandler(handler2)).h(new SessionRefreshConsumer(handler2)).o(b_2::a);
        }
        return y;
    }
}
