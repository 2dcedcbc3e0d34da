/*
 * Specializes the inherited session manager's token loading and device registration. When the
 * store holds a sensor name, loadTokens resolves the current auth state and maps its service
 * configuration to a login intent carrying that name and the consent flag. It then runs the
 * resulting authorization flow; without a sensor name it asks the authorization manager to refresh
 * the stored state instead.
 */
package app.auth.login.session;

import app.auth.login.AuthFlowMapper;
import app.auth.login.AuthorizationManager;
import app.auth.login.LoginIntentMapper;

import g.a.a.o0.a.tpmssource.SensorDevice;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

import java.util.Optional;

import net.openid.appauth.AuthState;

public final class AuthTokenProvider extends SessionManager {
    public final AuthorizationManager source;
    public final SensorDevice storage2;

    public AuthTokenProvider(AuthorizationManager source2, AuthContext authSource, TaskList tasks, SensorDevice storage, ISupersenseAuthApiV2 authApi, io.reactivex.Scheduler scheduler) {
        super(source2, authSource, tasks, storage, authApi, scheduler);
        this.source = source2;
        this.storage2 = storage;
    }

    @Override
    public io.reactivex.Single<AuthState> loadTokens(boolean consent) {
        Optional<String> sensorId = this.storage2.getSensorName();
        if (sensorId.isPresent()) {
            AuthorizationManager source2 = this.source;
            AuthorizationManager authorizationManager = source2;
            // A null state is passed when neither memory nor the store holds one.
            return source2.resolveAuthState((AuthState) getAuthState().orElse(null)).map(AuthState::getAuthorizationServiceConfiguration).map(new LoginIntentMapper(authorizationManager, sensorId.get(), consent)).flatMap(new AuthFlowMapper(authorizationManager));
        }
        return this.source.refreshAuthState((AuthState) getAuthState().orElse(null), consent);
    }

    @Override
    public io.reactivex.Completable registerDevice(String deviceName) {
        // The stored token is cleared only after the inherited registration completes; an error
        // leaves it in place.
        return super.registerDevice(deviceName).doOnComplete(new ClearTokenAction(this));
    }
}
