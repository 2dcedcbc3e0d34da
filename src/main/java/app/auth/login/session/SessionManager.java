/*
 * Obtains the user session. obtainSession loads or refreshes tokens through the authorization
 * manager, stores them as authState, loads user info, runs the registered tasks and checks whether
 * the stored user changed. registerDevice runs that chain and retries it while a refresh is
 * required. It then registers the device and persists credentials. Every step is deferred, so
 * nothing runs before subscription.
 */
package app.auth.login.session;

import app.auth.login.AuthorizationManager;
import g.a.a.o0.a.tpmssource.SensorDevice;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

import java.util.concurrent.Callable;

import io.reactivex.Completable;

import net.openid.appauth.AuthState;

public class SessionManager extends BaseAuthSession {
	public final AuthorizationManager authController;
	public final AuthContext refreshStore;
	public final TaskList interceptors;
	/**
	 * The same scheduler that is also handed to the superclass.
	 */
	public final io.reactivex.Scheduler scheduler2;

	public SessionManager(
		      AuthorizationManager authController,
		      AuthContext loginRepository,
		      TaskList interceptors,
		      SensorDevice secureStorage,
		      ISupersenseAuthApiV2 authApi,
		      io.reactivex.Scheduler scheduler
	) {
		super(secureStorage, authApi, scheduler);

		this.authController = authController;
		this.refreshStore = loginRepository;
		this.interceptors = interceptors;
		this.scheduler2 = scheduler ;
	}

	// loads the tokens, then the user info, runs the tasks and checks whether the stored user changed
	public final io.reactivex.Completable obtainSession(boolean requiresLogin) {
		// Deferring loadTokens makes the current authState be read at subscription, not when
		// obtainSession is called.
		final Callable loadCall = () -> { return loadTokens(requiresLogin); };
		io.reactivex.Single<AuthState> sessionTokensSource = io.reactivex.Single.<AuthState>defer(loadCall)
			.doOnSuccess(new SessionStateAssigner(this));

		io.reactivex.Completable chain = Completable.fromSingle(sessionTokensSource);
		final Callable userInfoCall = this::loadUserInfo;
		// observeOn moves the later steps, the tasks and the user check, onto scheduler2.
		chain = chain.andThen(Completable.defer(userInfoCall))
			.observeOn(scheduler2);

		final var interceptors = this.interceptors;
		final var interceptor = new ObservableFactory(interceptors);
		chain = chain.andThen(Completable.defer(interceptor));

		final var condition = new RefreshNeededCallable(this);
		chain = chain.andThen(Completable.defer(condition));

		return chain;
	}

	public io.reactivex.Single<AuthState> loadTokens(boolean refresh) {
		// An absent state is passed on as null.
		final var session = (AuthState) this.getAuthState().orElse(null);
		return authController.refreshAuthState(session, refresh);
	}

	public io.reactivex.Completable registerDevice(String deviceName) {
		final var loadSession = new SessionLoader(this);
		io.reactivex.Completable loading = Completable.defer(loadSession);
		// Only a RefreshRequiredException leads to a new obtainSession; any other load error ends
		// registration.
		loading = loading.onErrorResumeNext(new RefreshErrorMapper(this));

		final var register = new DeviceRegistrationCall(this, deviceName);

		// persistCredentials runs only after registration completes, on scheduler2.
		return loading.andThen(Completable.defer(register))
			.observeOn(scheduler2)
			.doOnComplete(this::persistCredentials);

	}

	public static final class RefreshRequiredException extends RuntimeException {
		RefreshRequiredException() {
		}
	}
}
