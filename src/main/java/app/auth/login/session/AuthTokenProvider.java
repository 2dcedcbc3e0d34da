package app.auth.login.session;

import app.auth.login.AuthFlowMapper;
import app.auth.login.AuthorizationManager;
import app.auth.login.LoginIntentMapper;

import g.a.a.o0.a.tpmssource.SensorDevice;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

import j$.util.Optional;

import q.b.a.b_2;

public final class AuthTokenProvider extends SessionManager {
    public final AuthorizationManager source;
    public final SensorDevice storage2;

    public AuthTokenProvider(AuthorizationManager source2, AuthContext authSource, TaskList tasks, SensorDevice storage, ISupersenseAuthApiV2 authApi, k.a.x scheduler) {
        super(source2, authSource, tasks, storage, authApi, scheduler);
        this.source = source2;
        this.storage2 = storage;
    }

    @Override
    public k.a.y<b_2> loadTokens(boolean consent) {
        Optional<String> sensorId = this.storage2.getSensorName();
        if (sensorId.isPresent()) {
            AuthorizationManager source2 = this.source;
            AuthorizationManager authorizationManager = source2;
            return source2.resolveAuthState((b_2) getAuthState().orElse(null)).o(b_2::c).o(new LoginIntentMapper(authorizationManager, sensorId.get(), consent)).j(new AuthFlowMapper(authorizationManager));
        }
        return this.source.refreshAuthState((b_2) getAuthState().orElse(null), consent);
    }

    @Override
    public k.a.a_2 registerDevice(String deviceName) {
        // Chains ClearTokenAction, which sets the stored token to null, onto the inherited
        // registration.
        return super.registerDevice(deviceName).g(new ClearTokenAction(this));
    }
}
