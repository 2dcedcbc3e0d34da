/*
 * Error-resume function for the login flow. It re-emits a failure as a failed Single and rewrites
 * a cancelled activity result into AppAuth's user-cancelled error.
 */
package app.auth.login;

import app.utils.AppUtils;

import net.openid.appauth.AuthorizationException;

public final class AuthErrorMapper implements io.reactivex.functions.Function {
	public static final AuthErrorMapper INSTANCE = new AuthErrorMapper();

	@Override public final Object apply(Object o) {
		final var error = (Throwable) o;
		final var activityResultError = AppUtils.castOrNull(error, InvisibleFragment.ActivityResultException.class);
		// For example, an activity-result exception with errorCode 0 becomes
		// USER_CANCELED_AUTH_FLOW. Code 1, or any other throwable, passes through unchanged.
		return io.reactivex.Single.error((activityResultError != null && activityResultError.errorCode == 0)
		               ? AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW, null)

		               : error);
	}
}
