/*
 * Session type that adds an authorization manager and a task list to the base session's state; it
 * defines no behaviour of its own and is not final.
 */
package app.auth.login.session;

import app.auth.login.AuthorizationManager;

import g.a.a.o0.a.tpmssource.SensorDevice;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

public class LocalAuthSession extends BaseAuthSession {
    public final AuthorizationManager source;
    public final TaskList tasks;

    public LocalAuthSession(AuthorizationManager source2, TaskList tasks2, SensorDevice storage, ISupersenseAuthApiV2 authApi, io.reactivex.Scheduler scheduler) {
        super(storage, authApi, scheduler);
        this.source = source2;
        this.tasks = tasks2;
    }
}
