/*
 * Presenter that, on attach, shows its state, then either asks for the internet permission or
 * starts loading. Loading builds a session manager from the session module, registers the device
 * with the supplied token on a scheduler backed by the given executor, and routes the result
 * through ShareLoadTransformer to a success consumer and an error consumer. Every subscription
 * goes into one CompositeDisposable that detachView clears, so results arriving after detach are
 * dropped.
 */
package app.tanks.list;

import android.Manifest.permission;
import android.content.res.Resources;

import app.alarm.tank.PermissionChecker;
import app.alarm.tank.SensorObserver;
import app.auth.login.AuthorizationManager;
import app.auth.login.session.AuthContext;
import app.auth.login.session.AuthMarker;
import app.auth.login.session.SessionManager;
import app.auth.login.session.SessionModule;
import app.fluidtank.sync.TpmsAuthResult;
import app.tank.scheduling.MainThreadExecutor;
import app.ui.mvp.BasePresenter;
import app.ui.mvp.MvpView;

import de.galtario.supersense.App;
import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

public class SensorSharePresenterImpl extends BasePresenter implements SensorSharePresenter2 {
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Set by the first loadSensors call; only that first call can stop early when the data source
     * is unauthorized.
     */
    public boolean initialized;
    public final AuthMarker loader;
    public final io.reactivex.Scheduler scheduler;
    public final ShareSensorsState state = new ShareSensorsState();
    public final TpmsAuthResult dataSource;
    public final SensorObserver permissions;
    public final Resources resources;
    public final androidx.core.util.Supplier<String> tokenSupplier;

    public SensorSharePresenterImpl(AuthMarker loader, TpmsAuthResult dataSource, SensorObserver permissions,
                             androidx.core.util.Supplier<String> tokenSupplier, Resources resources, MainThreadExecutor executor) {
        this.loader = loader;
        this.dataSource = dataSource;
        this.permissions = permissions;
        this.tokenSupplier = tokenSupplier;
        this.resources = resources;
        // Wraps the executor so that Rx work handed to the session manager runs on it.
        this.scheduler = io.reactivex.schedulers.Schedulers.from(executor);
    }

    @Override
    public void attachView(MvpView mvpView) {
        super.attachView((ShareListener) mvpView);
        ((ShareListener) view).showResult(state);
        // When the permission can still be requested, the router asks for it and the reminder is
        // switched off; loading is not started in that branch.
        if (((PermissionChecker) permissions).canRequest(permission.INTERNET)) {
            ((SensorShareView) router).requestInternetPermission();
            ((PermissionChecker) permissions).setReminder(permission.INTERNET, false);
        } else {
            loadSensors();
        }
    }

    public void loadSensors() {
        // On the first call only, an unauthorized data source shows the loading indicator and
        // returns without registering; later calls skip this check and register regardless.
        if (!initialized) {
            initialized = true;
            if (!dataSource.isAuthorized()) {
                ((SensorShareView) router).showLoadingIndicator();
                return;
            }
        }
        AuthMarker authorizationTask = this.loader;
        io.reactivex.Scheduler pool = this.scheduler;
        SessionModule module = (SessionModule) authorizationTask;
        App app;
        // A new session manager is built on every load, from the module's providers and the app's
        // auth store, auth config, session store and a newly created v2 auth API; createModule is
        // called once for the AuthContext and once more for the manager.
        SessionManager sessionManager = new SessionManager(new AuthorizationManager(module.fragmentProvider.get(), module.app.authStore(), module.app.authConfig())
                , new AuthContext(module.contextProvider.get(), module.createModule())
                , module.createModule()
                , (app = module.app).sessionStore
                , (ISupersenseAuthApiV2) app.apiFactory.create(ISupersenseAuthApiV2.class)
                , pool);
        // The token is read at load time, so each load uses the supplier's current value.
        String token = this.tokenSupplier.get();
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        // Registration completes without a value, so toSingleDefault turns completion into Success
        // before ShareLoadTransformer sees it, while an error skips that default and reaches
        // ListErrorConsumer.
        disposables.add(sessionManager
                .registerDevice(token).toSingleDefault(TpmsAuthResult.Status.Success)
                .compose(new ShareLoadTransformer(this)).subscribe(new ShareSuccessConsumer(this), new ListErrorConsumer(this)));
    }

    @Override
    public void detachView(MvpView mvpView) {
        ShareListener listener = (ShareListener) mvpView;
        // Clearing before super.detachView disposes pending registrations while the view is still
        // attached, and clear, unlike dispose, leaves the container usable for the next attach.
        this.disposables.clear();
        super.detachView(listener);
    }
}
