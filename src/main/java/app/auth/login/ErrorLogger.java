package app.auth.login;

import w.a.a_2;

/**
 * Only logs under the browser_authenticator tag; the error is neither rethrown nor replaced.
 */
public final class ErrorLogger implements k.a.i0.e_2 {
	public static final ErrorLogger INSTANCE = new ErrorLogger();

	@Override public final void accept(Object o) {
		final var error = (Throwable) o;
		a_2.a("browser_authenticator")
			.c(error, "Failed to fetch service config");
	}
}
