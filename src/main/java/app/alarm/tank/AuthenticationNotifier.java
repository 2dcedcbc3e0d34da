/*
 * Posts one notification saying a migration is required; tapping it opens OverviewActivity above
 * its parent stack. On API 26 and up, showMigrationNotification first registers
 * authenticationChannel. It then derives a tag, a request code and a data URI so the tap intent is
 * told apart from others. Last, it builds the notification for that channel and posts it under the
 * tag and a fixed id. Every call uses the same tag and id, so a repeat replaces the shown
 * notification instead of adding a second one.
 */
package app.alarm.tank;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import de.galtario.digicamper.R;
import de.galtario.supersense.activity.OverviewActivity;

import java.util.Locale;
import java.util.Objects;

public final class AuthenticationNotifier implements AuthNotifier {

  public final Context context;
  public final NotificationManager notificationManager;

  public AuthenticationNotifier(Context context, NotificationManager notificationManager) {
    this.context = new ContextWrapper(context);
    this.notificationManager = notificationManager;
  }

  public void showMigrationNotification() {
    // Channels exist only from API 26, and this runs before notify because a notification on an
    // unregistered channel is not shown.
    if (Build.VERSION.SDK_INT >= 26) {
      int importance = NotificationManager.IMPORTANCE_HIGH;

      final NotificationChannel notificationChannel =
          new NotificationChannel(
              "authenticationChannel",
              context.getString(R.string.authentication_notification_channel),
              importance);

      notificationManager.createNotificationChannel(notificationChannel);
    }

    // The tag is always authentication.notification-migration; Locale.ROOT keeps the formatting
    // independent of the device locale.
    String tag = String.format(Locale.ROOT, "authentication.notification-%s", "migration");
    // The request code comes from the fixed tag, so each call reuses and updates the same
    // PendingIntent.
    int reqCode = tag.hashCode();

    // Add intent will open when tapping on the notification
    Intent overviewIntent = OverviewActivity.createIntent(context);
    overviewIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Data counts when PendingIntents are matched but extras don't, so this URI keeps the intent
    // apart from other OverviewActivity intents.
    overviewIntent.setData(Uri.parse(String.format(Locale.ROOT, "authentication:%d", reqCode)));

    androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);
    // Puts the activity's declared parents beneath it, so Back after the tap leads through them.
    stackBuilder.addNextIntentWithParentStack(overviewIntent);
    PendingIntent pendingIntent =
        Objects.requireNonNull(stackBuilder.getPendingIntent(reqCode, PendingIntent.FLAG_UPDATE_CURRENT));

    // Create notification builder with the channel and content text, and add a big text style.
    String title = context.getString(R.string.authentication_notification_migration_required_title);
    String text = context.getString(R.string.authentication_notification_migration_required_message);

    final androidx.core.app.NotificationCompat.Builder notificationCompatBuilder =
        new androidx.core.app.NotificationCompat.Builder(context, "authenticationChannel");
    // -1 is Notification.DEFAULT_ALL; priority 1 is PRIORITY_HIGH, which decides alerting below
    // API 26.
    notificationCompatBuilder.setDefaults(-1);
    notificationCompatBuilder.setPriority(1);
    notificationCompatBuilder.setSmallIcon(R.drawable.ic_account_circle);
    notificationCompatBuilder.setLargeIcon(
        BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
    notificationCompatBuilder.setContentTitle(title);
    notificationCompatBuilder.setContentText(text);

    androidx.core.app.NotificationCompat.BigTextStyle bigTextStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
    bigTextStyle.bigText(text);
    notificationCompatBuilder.setStyle(bigTextStyle);

    // Tapping removes it, and a repost under the same tag and id won't alert again.
    notificationCompatBuilder.setAutoCancel(true);
    notificationCompatBuilder.setOnlyAlertOnce(true);

    // Set content intent
    notificationCompatBuilder.setContentIntent(pendingIntent);

    // Finally show the notification
    notificationManager.notify(tag, 100000, notificationCompatBuilder.build());
  }
}
