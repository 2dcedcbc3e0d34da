/*
 * Runs the logout when the dialog's positive button is pressed. It builds a LogoutOperation from
 * the fragment's session module, then chains an RxJava pipeline: load a token, update state with
 * it, run the local session's completable, clear the session, notify the operation, and log
 * success. Errors are logged and then swallowed by onErrorComplete, so the final
 * dismiss-and-navigate-up step runs on success and on failure. The subscription is added to the
 * fragment's disposables so it can be disposed together with the fragment.
 */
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
import app.auth.login.session.ObservableFactory;
import app.auth.login.session.SessionClearAction;
import app.auth.login.session.SessionCompletionAction;
import app.auth.login.session.SessionModule;
import app.auth.login.session.StateUpdater;
import app.auth.login.session.TaskList;
import app.fluidtank.sync.RemoteSyncRequest;
import app.tank.scheduling.MainThreadExecutor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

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
        // Wraps the main-thread executor as the scheduler handed to the operation.
        final io.reactivex.Scheduler scheduler = Schedulers.from(MainThreadExecutor.get());
        // Requires the fragment's module to be a DefaultSessionModule.
        final DefaultSessionModule defaultModule = (DefaultSessionModule) module;
        TaskList session;
        App app;
        final LogoutOperation operation = new LogoutOperation(
                new AuthorizationManager(defaultModule.credentialsProvider.get(), defaultModule.app.getAuthPreferences(), defaultModule.app.getAuthClient()),
                session = defaultModule.getLocalSession(), (app = defaultModule.app).sessionStore,
                (ISupersenseAuthApiV2) (RemoteSyncRequest) app.apiProvider.create(ISupersenseAuthApiV2.class), scheduler);
        final CompositeDisposable disposables = fragment.disposables;
        final LoadTokenCallable loadToken = new LoadTokenCallable(operation);
        // defer runs the token load only when the chain is subscribed; StateUpdater receives the
        // loaded value.
        final io.reactivex.Single single = io.reactivex.Single.defer((java.util.concurrent.Callable) loadToken).doOnSuccess(new StateUpdater(operation));
        // fromSingle drops the loaded value and only passes on completion or error.
        final io.reactivex.Completable completable = io.reactivex.Completable.fromSingle(single);
        final ObservableFactory completion = new ObservableFactory(session);
        // Order matters here. The session clear, onLoggedOut and the success log run only after
        // the token stage and the session completable both finish. doOnError comes before
        // onErrorComplete so a failure is logged before it becomes completion, and
        // LogoutCompleteAction comes after both so it runs either way.
        disposables.add(completable.andThen(io.reactivex.Completable.defer(completion)).doOnComplete(new SessionClearAction(operation)).doOnComplete(operation::onLoggedOut)
                .doOnComplete(LogoutSuccessAction.INSTANCE).doOnError(LogoutErrorHandler.INSTANCE).onErrorComplete().doOnComplete(new LogoutCompleteAction(fragment)).subscribe());
    }
}
