/*
 * Supplies the parts of per-sensor refill notifications: tag strings keyed by sensor identifier
 * and tank index, a builder preset for the refill channel, and a pending intent that opens
 * FillTankActivity for one sensor. On API 26 and later, the channel with id refillChannel has to
 * be created by createRefillChannel before notifications on it can appear. Cancelling works by tag
 * plus a fixed id, so it reaches only notifications posted under the ongoing tag with that id. The
 * remaining short methods delegate to these.
 */
package app.alarm.tank;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Vibrator;

import de.galtario.digicamper.R;
import de.galtario.supersense.activity.FillTankActivity;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.TankSensorListeners;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Shows and cancels refill notifications.
 */
public final class TankAlarmNotifier implements SensorListener {
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
    /** Alias of ONE_SECOND_MILLIS, the length of the refill vibration. */
    public static final long VIBRATION_DURATION_MS = ONE_SECOND_MILLIS;
    public final Context context;
    public final TankSensorListeners sensorRepository;
    /** The same repository, under the name the refill notifications read. */
    public final TankSensorListeners configRepository;
    public final Vibrator vibrator;
    public final NotificationManager notificationManager;

    public TankAlarmNotifier(Context context, TankSensorListeners sensorRepository, Vibrator vibrator, NotificationManager notificationManager) {
        // Resources, intents and the task stack below are all resolved through this wrapper.
        this.context = new ContextWrapper(context);
        this.sensorRepository = sensorRepository;
        // Both repository fields hold the same object.
        this.configRepository = this.sensorRepository;
        this.vibrator = vibrator;
        this.notificationManager = notificationManager;
    }

    public static String completedNotificationTag(DeviceTankSensor sensor) {
        // Locale.ROOT keeps the number in ASCII digits whatever the device locale; sensor abc with
        // tank 2 gives refill.completed.notification-abc-2.
        return String.format(Locale.ROOT, "refill.completed.notification-%s-%d", sensor.identifier(), sensor.tankSensor());
    }

    public static String ongoingNotificationTag(DeviceTankSensor sensor) {
        return String.format(Locale.ROOT, "refill.ongoing.notification-%s-%d", sensor.identifier(), sensor.tankSensor());
    }

    /**
     * Creates a notification builder on the refill channel with the given title and text.
     */
    public final androidx.core.app.NotificationCompat.Builder createBuilder(final String title, final String text) {
        final androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "refillChannel");
        // -1 turns on every default (sound, vibration, lights), and priority 1 is high, the
        // pre-channel counterpart of the channel's high importance.
        builder.setDefaults(-1);
        builder.setPriority(1);
        builder.setSmallIcon(R.drawable.ic_water_pump_white_24dp);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle(title);
        builder.setContentText(text);
        final androidx.core.app.NotificationCompat.BigTextStyle bigtext = new androidx.core.app.NotificationCompat.BigTextStyle();
        bigtext.bigText(text);
        builder.setStyle(bigtext);

        // A tap dismisses the notification, and reposting under the same tag and id updates it
        // without alerting again.
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);

        return builder;
    }

    public final PendingIntent createOngoingIntent(DeviceTankSensor sensor, String tag) {
        // The same tag always yields the same request code, so a repeated call updates the
        // existing pending intent.
        final int requestCode = tag.hashCode();
        final Intent intentPending = new Intent(context, FillTankActivity.class);
        intentPending.putExtra("ARG_TANKSENSOR", sensor);
        intentPending.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The data URI with encoded identifier and request code keeps intents for different
        // sensors unequal, so FLAG_UPDATE_CURRENT replaces extras only on the matching pending
        // intent.
        intentPending.setData(Uri.parse(String.format(Locale.ROOT, "refill:ongoing-%s-%d", Uri.encode(sensor.identifier()), requestCode)));

        final androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);
        // Pushes the activity's manifest parent first, so back navigation leads there.
        stackBuilder.addNextIntentWithParentStack(intentPending);
        return Objects.requireNonNull(stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Callers must run this only on API 26 or later, where NotificationChannel exists.
     */
    @TargetApi(26)
    public final void createRefillChannel() {
        final NotificationChannel refillChannel = new NotificationChannel("refillChannel", context.getString(R.string.refillchannel),
                NotificationManager.IMPORTANCE_HIGH);
        refillChannel.setDescription(context.getString(R.string.refillchannel_desc));

        notificationManager.createNotificationChannel(refillChannel);
    }

    public void cancelNotification(final DeviceTankSensor sensor) {
        final String notificationTag = ongoingNotificationTag(sensor);
        // Only the ongoing tag with id 234177 is cancelled; completed notifications remain.
        notificationManager.cancel(notificationTag, 234177);
    }

    /** Same as completedNotificationTag. */
    public static String completedTag(DeviceTankSensor sensor) {
        return completedNotificationTag(sensor);
    }

    /** Same as ongoingNotificationTag. */
    public static String refillTag(DeviceTankSensor sensor) {
        return ongoingNotificationTag(sensor);
    }

    /** Same as createOngoingIntent. */
    public final PendingIntent createContentIntent(DeviceTankSensor sensor, String tag) {
        return createOngoingIntent(sensor, tag);
    }

    /** Same as createRefillChannel; callers check the SDK level first. */
    @TargetApi(26)
    public final void createChannels() {
        createRefillChannel();
    }

    /** Same as cancelNotification. */
    public void cancelRefill(final DeviceTankSensor sensor) {
        cancelNotification(sensor);
    }

}
