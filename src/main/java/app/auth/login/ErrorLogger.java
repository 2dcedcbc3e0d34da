/*
 * Error consumer that logs a throwable under the browser_authenticator tag as a failed
 * service-configuration fetch. It neither alters nor rethrows the error.
 */
package app.auth.login;

import timber.log.Timber;

public final class ErrorLogger implements io.reactivex.functions.Consumer {
	public static final ErrorLogger INSTANCE = new ErrorLogger();

	@Override public final void accept(Object o) {
		final var error = (Throwable) o;
		Timber.tag("browser_authenticator")
			.e(error, "Failed to fetch service config");
	}
}
