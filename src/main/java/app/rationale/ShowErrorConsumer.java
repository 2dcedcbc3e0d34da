/*
 * RxJava error consumer for device registration that shows the text of any AppAuth error in a long
 * toast. After that, for every error, it shows the migration notification and closes the screen.
 */
package app.rationale;

import app.utils.AppUtils;

import android.widget.Toast;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import app.alarm.tank.AuthenticationNotifier;

import java.util.Objects;

import io.reactivex.functions.Consumer;

final public class ShowErrorConsumer implements Consumer {
  public final RationaleActivity activity;

  public ShowErrorConsumer(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void accept(Object obj) {
    RationaleActivity activity = this.activity;
    Throwable throwable = (Throwable)obj;
    Objects.requireNonNull(activity);
    // castOrNull returns null for other throwables; these skip the toast but still reach the
    // notification and finish.
    net.openid.appauth.AuthorizationException apiError = AppUtils.castOrNull(throwable, net.openid.appauth.AuthorizationException.class);
    if (apiError != null) {
      Toast toast;
      String title = apiError.errorDescription;
      // The description is preferred; the error code is shown only when the description is null,
      // and nothing is shown when both are null.
      if (title != null) {
        toast = Toast.makeText(activity, title, 1);
        toast.show();
      } else {
        String message = apiError.error;

        if (message != null) {
          toast = Toast.makeText(activity, message, 1);
          toast.show();
        }
      }
    }
    ((AuthenticationNotifier) activity.notifications).showMigrationNotification();
    activity.finish();
  }
}
