/*
 * Builds the refresh pipeline on each call. With no stored state, it fails with
 * NotAuthorizedCallable.INSTANCE as the error. Otherwise it runs the token request and continues
 * on the session's scheduler through a fallback mapper. It persists on authorization errors, hands
 * a success to a refresh consumer, and emits the new access token.
 */
package app.auth.login.session;

import java.util.concurrent.Callable;

import net.openid.appauth.AuthState;

public final class RefreshTokenCallable implements Callable<io.reactivex.Single<String>> {
    public final RefreshAuthSession handler;

    public RefreshTokenCallable(RefreshAuthSession handler2) {
        this.handler = handler2;
    }

    @Override
    public io.reactivex.Single<String> call() {
        io.reactivex.Single<String> y;
        RefreshAuthSession handler2 = this.handler;
        AuthState tokenState = (AuthState) handler2.getAuthState().orElse(null);
        if (tokenState == null) {
            y = io.reactivex.Single.error(NotAuthorizedCallable.INSTANCE);
        } else {
            y = io.reactivex.Single.create(new TokenRefresher(handler2, tokenState)).observeOn(handler2.scheduler3).flatMap(new SessionFallbackMapper(handler2)).doOnError(new RefreshErrorHandler(handler2)).doOnSuccess(new SessionRefreshConsumer(handler2)).map(state -> ((AuthState) state).getAccessToken());
        }
        return y;
    }
}
