package app.auth.login.session;

import app.auth.login.AuthorizationManager;

import g.a.a.o0.a.tpmssource.SensorDevice;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

/**
 * The session that a logout ends: once the provider has ended it and the account's tasks are
 * released, onLoggedOut stores the signed-out state that replaced it and the cleared credentials.
 */
public class LogoutOperation extends LocalAuthSession {
    public LogoutOperation(AuthorizationManager source2, TaskList tasks2, SensorDevice storage, ISupersenseAuthApiV2 authApi, io.reactivex.Scheduler scheduler) {
        super(source2, tasks2, storage, authApi, scheduler);
    }

    public final void onLoggedOut() {
        persistCredentials();
    }
}
