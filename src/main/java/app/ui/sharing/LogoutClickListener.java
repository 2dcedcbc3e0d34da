package app.ui.sharing;

import android.view.View;

import de.galtario.supersense.App;
import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;
import de.galtario.supersense.ng.ui.sharing.LogoutFragment;

import app.auth.login.AuthorizationManager;
import app.auth.login.session.DefaultSessionModule;
import app.auth.login.session.LoadTokenCallable;
import app.auth.login.session.LocalAuthSession;
import app.auth.login.session.LogoutOperation;
import app.auth.login.session.SessionClearAction;
import app.auth.login.session.SessionCompletionAction;
import app.auth.login.session.SessionModule;
import app.auth.login.session.StateUpdater;
import app.fluidtank.sync.RemoteSyncRequest;
import app.tank.scheduling.MainThreadExecutor;

import k.a.f0.b_2;
import k.a.n0.a_2;

public final class LogoutClickListener implements View.OnClickListener
{
    public final LogoutFragment fragment;
    
    public LogoutClickListener(final LogoutFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final LogoutFragment fragment = this.fragment;
        final SessionModule module = fragment.sessionModule;
        // This scheduler runs on the main thread executor and is given to the logout operation.
        final k.a.x scheduler = a_2.a(MainThreadExecutor.get());
        final DefaultSessionModule defaultModule = (DefaultSessionModule) module;
        LocalAuthSession session;
        App app;
        // Each click builds a new AuthorizationManager and LogoutOperation from the session
        // module's app and credentials.
        final LogoutOperation operation = new LogoutOperation(
                new AuthorizationManager(defaultModule.credentialsProvider.get(), defaultModule.app.getAuthPreferences(), defaultModule.app.getAuthClient()),
                session = defaultModule.getLocalSession(), (app = defaultModule.app).sessionStore,
                (ISupersenseAuthApiV2) (RemoteSyncRequest) app.apiProvider.b(ISupersenseAuthApiV2.class), scheduler);
        final b_2 disposables = fragment.disposables;
        final LoadTokenCallable loadToken = new LoadTokenCallable(operation);
        // Loading the token and StateUpdater make up one single, which is turned into a
        // completable on the next line.
        final k.a.y single = new k.a.j0.e.f.b_2<>(loadToken).h(new StateUpdater(operation));
        final k.a.a_2 completable = new k.a.j0.e.a.i_2<>(single);
        final SessionCompletionAction completion = new SessionCompletionAction(session);
        // Chained in this order: session completion, session clear, onLoggedOut, success message.
        // LogoutErrorHandler takes failures, and LogoutCompleteAction comes after n(). The result
        // is handed to fragment.disposables.
        disposables.c(completable.c(new k.a.j0.e.a.c_2(completion)).g(new SessionClearAction(operation)).g(operation::onLoggedOut)
                .g(LogoutSuccessAction.INSTANCE).h(LogoutErrorHandler.INSTANCE).n().g(new LogoutCompleteAction(fragment)).q());
    }
}
