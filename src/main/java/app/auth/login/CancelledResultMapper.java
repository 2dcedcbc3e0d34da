/*
 * Error handler for the authorization Single. It rewrites an activity-result failure with error
 * code 0 into the AppAuth user-cancelled exception. That code covers both a cancelled activity and
 * a destroyed invisible fragment. Every other error, including non-zero result codes, passes on
 * unchanged as an error Single.
 */
package app.auth.login;

import app.utils.AppUtils;

import io.reactivex.Single;

public final class CancelledResultMapper implements io.reactivex.functions.Function {
   public static final CancelledResultMapper INSTANCE = new CancelledResultMapper();

   @Override
   public final Object apply(Object o) {
      Throwable errorResult = (Throwable)o;
      InvisibleFragment.ActivityResultException resultException = AppUtils.castOrNull(errorResult, InvisibleFragment.ActivityResultException.class);
      if (resultException != null && resultException.errorCode == 0) {
         errorResult = net.openid.appauth.AuthorizationException.fromTemplate(net.openid.appauth.AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW, null);
      }

      return Single.error(errorResult);
   }
}
