/*
 * Supplies bearer tokens to the token auth interceptor from an AuthState held by the session
 * store. getToken returns the stored access token only while the state needs no refresh.
 * getFallbackToken obtains a token by blocking on a refresh call, and isTokenRequired reports when
 * a refresh is both due and possible.
 */
package app.radar.data;

import app.auth.login.session.RefreshAuthSession;
import app.auth.login.session.RefreshTokenCallable;
import app.net.auth.TokenAuthInterceptor;
import app.radar.deeplink.RadarUtils;
import g.a.a.o0.a.tpmssource.SensorDevice;

import java.util.Optional;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;

import net.openid.appauth.AuthState;

public final class TokenProvider implements TokenAuthInterceptor.TokenSource {

    public final SensorDevice sessionStore;

    public final javax.inject.Provider tokenSource;

    public TokenProvider(SensorDevice sessionStore, javax.inject.Provider tokenSource) {
        this.sessionStore = sessionStore;
        this.tokenSource = tokenSource;
    }

    @Override
    public Optional<String> getToken() {
        // Empty when there is no stored state, when it needs a refresh, or when its access token
        // is null, since Optional.map turns a null result into empty.
        return sessionStore
                .getSensorInfo()
                .filter(SessionActiveFilter.INSTANCE)
                .map(AuthState::getAccessToken);
    }

    @Override
    public Optional<String> getFallbackToken() {
        String token;
        try {
            // The session is looked up from the provider on each call; a null session fails
            // requireNonNull and is caught below.
            RefreshAuthSession session = (RefreshAuthSession)tokenSource.get();
            Objects.requireNonNull(session);
            Callable command = new RefreshTokenCallable(session);

            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler threadScheduler = Schedulers.computation();

            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(threadScheduler, "scheduler is null");

            // Subscribe the deferred refresh call with a 30 second timeout.
            // Block until the refresh emits a value or fails.
            // A recorded failure takes priority over any value; the cast below assumes the refresh
            // emits a String.
            token = (String) Single.defer(command).timeout(30L, unit, threadScheduler).blockingGet();
        } catch (RuntimeException e) {
            // Any runtime failure, including a timeout, a refresh error or a failed cast, becomes
            // empty instead of reaching the caller.
            return Optional.<String>empty();
        }
        return Optional.of(token);
    }

    @Override
    public boolean isTokenRequired() {
        Optional<AuthState> session = sessionStore.getSensorInfo();
        boolean result = session.isPresent();
        if (!result) {
            return false;
        }
        AuthState authSession = session.get();
        result = authSession.isAuthorized();
        if (!result) {
            return false;
        }
        result = authSession.getNeedsTokenRefresh();
        if (!result) {
            return false;
        }
        // True only for an authorized state that needs a refresh and holds a refresh token; for
        // example, an authorized state with no refresh token returns false.
        result = authSession.getRefreshToken() != null;
        return result;
    }

    @Override
    public String getAuthScheme() {
        return "Bearer";
    }

}
