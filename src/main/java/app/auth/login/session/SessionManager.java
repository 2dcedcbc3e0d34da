package app.auth.login.session;

import app.auth.login.AuthorizationManager;
import g.a.a.o0.a.tpmssource.SensorDevice;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

import java.util.concurrent.Callable;

import k.a.j0.e.a.c_2;

import q.b.a.b_2;

/**
 * Adds the token, user-info, task and user-change steps on top of BaseAuthSession's storage and
 * API.
 */
public class SessionManager extends BaseAuthSession {
	public final AuthorizationManager authController;
	public final AuthContext refreshStore;
	public final TaskList interceptors;
	public final k.a.x scheduler2;

	public SessionManager(
		      AuthorizationManager authController,
		      AuthContext loginRepository,
		      TaskList interceptors,
		      SensorDevice secureStorage,
		      ISupersenseAuthApiV2 authApi,
		      k.a.x scheduler
	) {
		super(secureStorage, authApi, scheduler);

		this.authController = authController;
		this.refreshStore = loginRepository;
		this.interceptors = interceptors;
		// The scheduler goes to the base class and is also kept here for m() and registerDevice.
		this.scheduler2 = scheduler ;
	}

	// loads the tokens, then the user info, runs the tasks and checks whether the stored user changed
	public final k.a.a_2 obtainSession(boolean requiresLogin) {
		// loadTokens runs only when the callable is invoked, so the auth state is read then, not
		// when obtainSession is called.
		final Callable loadCall = () -> { return loadTokens(requiresLogin); };
		// SessionStateAssigner copies each loaded state into authState.
		k.a.y<b_2> sessionTokensSource = new k.a.j0.e.f.b_2<>(loadCall)
			.h(new SessionStateAssigner(this));

		k.a.a_2 chain = new k.a.j0.e.a.i_2<>(sessionTokensSource);
		final Callable userInfoCall = this::loadUserInfo;
		// The order is fixed: tokens, user info, m(scheduler2), tasks, then the user-change check.
		chain = chain.c(new c_2(userInfoCall))
			.m(scheduler2);

		final var interceptors = this.interceptors;
		final var interceptor = new ObservableFactory(interceptors);
		chain = chain.c(new c_2(interceptor));

		final var condition = new RefreshNeededCallable(this);
		chain = chain.c(new c_2(condition));

		return chain;
	}

	/**
	 * A missing auth state is passed on as null; refresh is forwarded unchanged.
	 */
	public k.a.y<b_2> loadTokens(boolean refresh) {
		final var session = (b_2) this.getAuthState().orElse(null);
		return authController.refreshAuthState(session, refresh);
	}

	public k.a.a_2 registerDevice(String deviceName) {
		final var loadSession = new SessionLoader(this);
		k.a.a_2 loading = new c_2(loadSession);
		// Only loading errors are mapped: RefreshRequiredException leads to a retry with
		// requiresLogin true, and others pass through.
		loading = loading.o(new RefreshErrorMapper(this));

		final var register = new DeviceRegistrationCall(this, deviceName);

		// Registration starts after loading; persistCredentials is attached last via g.
		return loading.c(new c_2(register))
			.m(scheduler2)
			.g(this::persistCredentials);
	}

	/**
	 * Package-private constructor: only code in this package can create it, and the predicates
	 * test for this exact type.
	 */
	public static final class RefreshRequiredException extends RuntimeException {
		RefreshRequiredException() {
		}
	}
}
