/*
 * Keeps one session's auth state and the credentials gathered for it, backed by the sensor device
 * store and the auth API. getAuthState reads memory first, then the store, caching what it finds.
 * loadUserInfo and persistCredentials both need that state already set and throw
 * NullPointerException otherwise. The first fills the credential fields from the user-info
 * endpoint; the second writes the state and, if gathered, the credentials back to the store.
 */
package app.auth.login.session;

import android.net.Uri;

import g.a.a.o0.a.tpmssource.SensorDevice;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

import java.util.Optional;

import java.util.Objects;

import net.openid.appauth.AuthState;

public abstract class BaseAuthSession {
    public final ISupersenseAuthApiV2 authApi;
    public AuthState authState;
    public boolean hasCredentials;
    public String password;
    public final io.reactivex.Scheduler scheduler;
    public final SensorDevice storage;
    public String userName;

    public BaseAuthSession(SensorDevice storage, ISupersenseAuthApiV2 authApi, io.reactivex.Scheduler scheduler) {
        this.storage = storage;
        this.authApi = authApi;
        this.scheduler = scheduler;
    }

    public final Optional<AuthState> getAuthState() {
        AuthState state = this.authState;
        if (state != null) {
            return Optional.of(state);
        }
        Optional<AuthState> optional = this.storage.getSensorInfo();
        // Caching here lets later calls skip the store; an empty result leaves authState null.
        optional.ifPresent(new SessionSetter(this));
        return optional;
    }

    public final io.reactivex.Completable loadUserInfo() {
        Objects.requireNonNull(this.authState);
        net.openid.appauth.AuthorizationServiceConfiguration configuration = this.authState.getAuthorizationServiceConfiguration();
        if (configuration != null) {
            net.openid.appauth.AuthorizationServiceDiscovery discoveryDoc = configuration.discoveryDoc;
            if (discoveryDoc != null) {
                if ((Uri) discoveryDoc.getUserinfoEndpoint() != null) {
                    Uri userInfoEndpoint = (Uri) configuration.discoveryDoc.getUserinfoEndpoint();
                    io.reactivex.Single userInfoRequest = this.authApi.getUserInfo(userInfoEndpoint.toString(), "Bearer " + this.authState.getAccessToken()).observeOn(this.scheduler).doOnSuccess(new CredentialsLoader(this));
                    // Errors are swallowed, so a failed request completes like a missing endpoint
                    // and leaves the credential fields as they were.
                    return io.reactivex.Completable.fromSingle(userInfoRequest).onErrorComplete();
                }
            }
        }
        return io.reactivex.Completable.complete();
    }

    public final void persistCredentials() {
        Objects.requireNonNull(this.authState);
        this.storage.saveAuthState(this.authState);
        // Among the shown classes, only the user-info consumer sets hasCredentials, so without a
        // completed fetch only the state is saved.
        if (this.hasCredentials) {
            this.storage.saveCredentials(this.userName, this.password);

        }
    }
}
