package app.radar.data;

import app.auth.login.session.RefreshAuthSession;
import app.auth.login.session.RefreshTokenCallable;
import app.net.auth.TokenAuthInterceptor;
import app.radar.deeplink.RadarUtils;
import g.a.a.o0.a.tpmssource.SensorDevice;

import j$.util.Optional;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import k.a.c0;
import k.a.j0.e.f.t_2;
import k.a.x;

import q.b.a.b_2;

/**
 * Supplies bearer tokens from the stored session, with a blocking refresh as the fallback.
 */
public final class TokenProvider implements TokenAuthInterceptor.TokenSource {

    public final SensorDevice sessionStore;

    public final m.a.a_2 tokenSource;

    public TokenProvider(SensorDevice sessionStore, m.a.a_2 tokenSource) {
        this.sessionStore = sessionStore;
        this.tokenSource = tokenSource;
    }

    @Override
    public Optional<String> getToken() {
        // Empty when no session is stored or when its e() returns true; otherwise the session is
        // mapped through b_2.a.
        return sessionStore
                .getSensorInfo()
                .filter(SessionActiveFilter.INSTANCE)
                .map(b_2::a);
    }

    @Override
    public Optional<String> getFallbackToken() {
        // Blocks the calling thread for up to 30 seconds while the refresh runs. Any failure that
        // surfaces as a RuntimeException, including a timeout, returns an empty Optional instead
        // of propagating.
        String token;
        try {
            RefreshAuthSession session = (RefreshAuthSession)tokenSource.get();
            Objects.requireNonNull(session);
            Callable command = new RefreshTokenCallable(session);

            TimeUnit unit = TimeUnit.SECONDS;
            // The 30-second timeout is scheduled on this scheduler, so it fires even while the
            // caller is blocked in await().
            x threadScheduler = k.a.n0.a_2.b;

            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(threadScheduler, "scheduler is null");

            k.a.j0.d.d_2 observerImpl = new k.a.j0.d.d_2<>();
            Objects.requireNonNull(observerImpl, "observer is null");

            // Subscribe the deferred refresh call with a 30 second timeout.
            try {
                t_2 timeout = new t_2<>(observerImpl, null, 30L, unit);
                observerImpl.c(timeout);
                k.a.j0.a.c_2.k(timeout.k_3, threadScheduler.c(timeout, 30L, unit));
                Objects.requireNonNull(timeout, "observer is null");
                try {
                    c0 single = null;
                    try {
                        Object source = command.call();
                        Objects.requireNonNull(source, "The singleSupplier returned a null SingleSource");
                        single = (c0) source;
                    } catch (Throwable error) {
                        // Fatal errors are rethrown. Other failures from the refresh call go to
                        // the timeout observer, so they surface through observerImpl.k below
                        // rather than being thrown here.
                        RadarUtils.throwIfFatal(error);
                        timeout.c(k.a.j0.a.d_2.INSTANCE);
                        timeout.a(error);
                    }
                    if (single != null) {
                        single.b(timeout);
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    RadarUtils.throwIfFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                RadarUtils.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }

            // Block until the refresh emits a value or fails.
            if (observerImpl.getCount() != 0L) {
                try {
                    observerImpl.await();
                } catch (InterruptedException e) {
                    observerImpl.m = true;
                    k.a.f0.c_2 upstream = observerImpl.l;
                    if (upstream != null) {
                        upstream.i();
                    }
                    throw k.a.j0.j.c_2.b(e);
                }
            }
            // A recorded failure takes priority over any value; the cast below assumes the refresh
            // emits a String.
            Throwable failure = observerImpl.k;
            if (failure != null) {
                throw k.a.j0.j.c_2.b(failure);
            }
            token = (String) observerImpl.j;
        } catch (RuntimeException e) {
            return Optional.<String>empty();
        }
        return Optional.of(token);
    }

    @Override
    public boolean isTokenRequired() {
        // True only when a session exists, both f() and e() return true, and its a field is
        // non-null. Any missing condition gives false.
        Optional<b_2> session = sessionStore.getSensorInfo();
        boolean result = session.isPresent();
        if (!result) {
            return false;
        }
        b_2 authSession = session.get();
        result = authSession.f();
        if (!result) {
            return false;
        }
        result = authSession.e();
        if (!result) {
            return false;
        }
        result = authSession.a != null;
        return result;
    }

    @Override
    public String getAuthScheme() {
        return "Bearer";
    }

}
