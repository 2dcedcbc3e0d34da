/*
 * Session used for token refresh. Besides the base state, it holds the AppAuth authorization
 * service and the client config whose secret authenticates refresh requests. It also keeps second
 * references to the store and scheduler, which the refresh helpers read.
 */
package app.auth.login.session;

import app.auth.login.AuthorizationManager;

import g.a.a.o0.a.tpmssource.SensorDevice;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

public final class RefreshAuthSession extends BaseAuthSession {
    public final net.openid.appauth.AuthorizationService config;
    public final AuthorizationManager.AuthConfig dataSource;
    public final io.reactivex.Scheduler scheduler3;
    public final SensorDevice storage3;

    public RefreshAuthSession(net.openid.appauth.AuthorizationService config2, AuthorizationManager.AuthConfig dataSource2, SensorDevice storage, ISupersenseAuthApiV2 authApi, io.reactivex.Scheduler scheduler) {
        super(storage, authApi, scheduler);
        this.config = config2;
        this.dataSource = dataSource2;
        this.storage3 = storage;
        this.scheduler3 = scheduler;
    }
}
