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
public final class RefillNotifier implements SensorListener {
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
    public final Context context;
    public final TankSensorListeners sensorRepository;
    public final Vibrator vibrator;
    public final NotificationManager notificationManager;

    public RefillNotifier(Context context, TankSensorListeners sensorRepository, Vibrator vibrator, NotificationManager notificationManager) {
        this.context = new ContextWrapper(context);
        this.sensorRepository = sensorRepository;
        this.vibrator = vibrator;
        this.notificationManager = notificationManager;
    }

    /**
     * The identifier and the tankSensor index together give each sensor slot its own tag.
     * Locale.ROOT keeps the digits in the tag the same on every device locale.
     */
    public static String completedNotificationTag(DeviceTankSensor sensor) {
        return String.format(Locale.ROOT, "refill.completed.notification-%s-%d", sensor.identifier(), sensor.tankSensor());
    }

    public static String ongoingNotificationTag(DeviceTankSensor sensor) {
        return String.format(Locale.ROOT, "refill.ongoing.notification-%s-%d", sensor.identifier(), sensor.tankSensor());
    }

    /**
     * Creates a notification builder on the refill channel with the given title and text.
     */
    public final b.i.b.j_2 createNotificationBuilder(final String title, final String text) {
        final b.i.b.j_2 builder = new b.i.b.j_2(context, "refillChannel");
        builder.f(-1);
        builder.i = 1;
        builder.s.icon = R.drawable.ic_water_pump_white_24dp;
        builder.h(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.e(title);
        builder.d(text);
        final b.i.b.i_2 bigtext = new b.i.b.i_2();
        bigtext.a(text);
        builder.i(bigtext);

        builder.g(Notification.FLAG_AUTO_CANCEL, true);
        builder.g(Notification.FLAG_ONLY_ALERT_ONCE, true);

        return builder;
    }

    public final PendingIntent createOngoingIntent(DeviceTankSensor sensor, String tag) {
        // Different tags give different request codes unless their hashes happen to match.
        final int requestCode = tag.hashCode();
        final Intent intentPending = new Intent(context, FillTankActivity.class);
        intentPending.putExtra("ARG_TANKSENSOR", sensor);
        intentPending.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // PendingIntents are matched by Intent.filterEquals, which ignores extras. A per-sensor
        // data URI stops FLAG_UPDATE_CURRENT from overwriting another sensor's ARG_TANKSENSOR
        // extra. Uri.encode escapes identifier characters that would otherwise break the URI.
        intentPending.setData(Uri.parse(String.format(Locale.ROOT, "refill:ongoing-%s-%d", Uri.encode(sensor.identifier()), requestCode)));

        final b.i.b.p_2 stackBuilder = new b.i.b.p_2(context);
        stackBuilder.d(intentPending);
        return Objects.requireNonNull(stackBuilder.h(requestCode, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * NotificationChannel exists only from API 26, so callers must check the SDK level first. The
     * id "refillChannel" must match the one used in createNotificationBuilder.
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
        // This only removes a notification posted with the ongoing tag and id 234177.
        // Completed-refill notifications use a different tag and stay.
        notificationManager.cancel(notificationTag, 234177);
    }

}
