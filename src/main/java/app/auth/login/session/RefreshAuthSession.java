package app.auth.login.session;

import app.auth.login.AuthorizationManager;

import g.a.a.o0.a.tpmssource.SensorDevice;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

/**
 * Refresh session variant; TokenRefresher reads its config and the client secret, and
 * RefreshTokenCallable runs it on scheduler3.
 */
public final class RefreshAuthSession extends BaseAuthSession {
    public final q.b.a.h_2 config;
    public final AuthorizationManager.AuthConfig dataSource;
    public final k.a.x scheduler3;
    public final SensorDevice storage3;

    public RefreshAuthSession(q.b.a.h_2 config2, AuthorizationManager.AuthConfig dataSource2, SensorDevice storage, ISupersenseAuthApiV2 authApi, k.a.x scheduler) {
        super(storage, authApi, scheduler);
        this.config = config2;
        this.dataSource = dataSource2;
        this.storage3 = storage;
        this.scheduler3 = scheduler;
    }
}
