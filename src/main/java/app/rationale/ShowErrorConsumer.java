package app.rationale;

import android.widget.Toast;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import app.alarm.tank.AuthenticationNotifier;

import java.util.Objects;

import k.a.i0.e_2;

final public class ShowErrorConsumer implements e_2 {
  public final RationaleActivity activity;

  public ShowErrorConsumer(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void accept(Object obj) {
    RationaleActivity activity = this.activity;
    Throwable throwable = (Throwable)obj;
    Objects.requireNonNull(activity);
    // Only an error that resolves to q.b.a.c_2 can produce a toast; any other error skips straight
    // to the notification.
    q.b.a.c_2 apiError = e.k.a.e_2.u(throwable, q.b.a.c_2.class);
    if (apiError != null) {
      Toast toast;
      String title = apiError.n;
      // The title is used first; the message is used only when the title is null; if both are
      // null, no toast appears.
      if (title != null) {
        toast = Toast.makeText(activity, title, 1);
        toast.show();
      } else {
        String message = apiError.m;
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
