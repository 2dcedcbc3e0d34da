package app.auth.login.session;

import android.net.Uri;

import g.a.a.o0.a.tpmssource.SensorDevice;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

import j$.util.Optional;

import java.util.Objects;

import q.b.a.b_2;

/**
 * Holds the OAuth state and the credentials taken from user info; subclasses share its storage,
 * API and scheduler.
 */
public abstract class BaseAuthSession {
    public final ISupersenseAuthApiV2 authApi;
    public b_2 authState;
    public boolean hasCredentials;
    public String password;
    public final k.a.x scheduler;
    public final SensorDevice storage;
    public String userName;

    public BaseAuthSession(SensorDevice storage, ISupersenseAuthApiV2 authApi, k.a.x scheduler) {
        this.storage = storage;
        this.authApi = authApi;
        this.scheduler = scheduler;
    }

    /**
     * Returns the cached state, or loads it from storage and caches it through SessionSetter so
     * later calls skip storage.
     */
    public final Optional<b_2> getAuthState() {
        b_2 state = this.authState;
        if (state != null) {
            return Optional.of(state);
        }
        Optional<b_2> optional = this.storage.getSensorInfo();
        optional.ifPresent(new SessionSetter(this));
        return optional;
    }

    public final k.a.a_2 loadUserInfo() {
        // authState must already be set, for example by getAuthState, or this throws
        // NullPointerException.
        Objects.requireNonNull(this.authState);
        q.b.a.i_2 configuration = this.authState.c();
        if (configuration != null) {
            q.b.a.j_2 discoveryDoc = configuration.e_4;
            if (discoveryDoc != null) {
                q.b.a.u_2 userInfoEndpointKey = q.b.a.j_2.e_4;
                if ((Uri) discoveryDoc.a(userInfoEndpointKey) != null) {
                    Uri userInfoEndpoint = (Uri) configuration.e_4.a(userInfoEndpointKey);
                    // Runs on the scheduler; CredentialsLoader fills the session credentials from
                    // the response.
                    k.a.y userInfoRequest = this.authApi.getUserInfo(userInfoEndpoint.toString(), "Bearer " + this.authState.a()).p(this.scheduler).h(new CredentialsLoader(this));
                    return new k.a.j0.e.a.i_2<>(userInfoRequest).n();
                }
            }
        }
        // Without a configuration, discovery document or user-info endpoint, no request is made.
        return k.a.j0.e.a.e_2.j;
    }

    /**
     * The auth state is always saved, but credentials only when hasCredentials is set.
     */
    public final void persistCredentials() {
        Objects.requireNonNull(this.authState);
        this.storage.saveAuthState(this.authState);
        if (this.hasCredentials) {
            this.storage.saveCredentials(this.userName, this.password);
        }
    }
}
