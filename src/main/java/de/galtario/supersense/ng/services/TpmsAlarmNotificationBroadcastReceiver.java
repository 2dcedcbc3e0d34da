/*
 * Handles the snooze and forget actions of tyre-pressure notifications and builds the per-device
 * URIs that keep their pending intents apart. Snoozing cancels the shown notification. If the
 * manager keeps a state for that device, it also moves the snooze deadline forward and schedules a
 * retry task that can notify again. Forgetting removes both the pressure notification and the
 * temperature notification for the device.
 */
package de.galtario.supersense.ng.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import app.alarm.tank.NotifyRetryTask;
import app.alarm.tank.TpmsNotificationManager;

import de.galtario.supersense.App;

import com.google.common.base.Strings;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TpmsAlarmNotificationBroadcastReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public static Uri buildNotificationUri(String deviceId) {
        // Encoding keeps the device id from breaking the URI. For example, "a b" gives
        // "notification:tpms-a%20b". Different devices get different data URIs, so their intents
        // are not treated as equal.
        return Uri.parse(String.format(Locale.ROOT, "notification:tpms-%s", Uri.encode(deviceId)));
    }

    /** Same as buildNotificationUri, under the name the tyre notifications use. */
    public static Uri deviceUri(String deviceId) {
        return buildNotificationUri(deviceId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int appState = App.state;
        TpmsNotificationManager tpmsNotificationManager = ((App) context.getApplicationContext()).tpmsNotificationManager;
        if ("de.galtario.digicamper.tpms.notification.action.ACTION_SNOOZE".equals(intent.getAction())) {
            String deviceId = intent.getStringExtra("device_id");
            // Both actions do nothing when the device id is null or empty.
            if (!Strings.isNullOrEmpty(deviceId)) {
                Objects.requireNonNull(tpmsNotificationManager);
                Timber.tag("notification").d("Snooze tpms notification: %s", deviceId);
                // The tag is built per device and the id is fixed, so this cancels only this
                // device's notification.
                tpmsNotificationManager.notificationManager.cancel(TpmsNotificationManager.tpmsNotificationTag(deviceId), 47523);
                // Without a stored state for the device, the notification is only cancelled and no
                // reminder is scheduled.
                TpmsNotificationManager.NotificationState notificationState = tpmsNotificationManager.snoozeStates.get(deviceId);
                if (notificationState != null) {
                    // The deadline uses elapsedRealtime, so wall-clock changes do not affect it.
                    // For example, a duration of 10 in MINUTES adds 600000 ms to the current
                    // uptime.
                    notificationState.snoozedUntil = SystemClock.elapsedRealtime() + TimeUnit.MILLISECONDS.convert(TpmsNotificationManager.snoozeDuration, TpmsNotificationManager.snoozeDurationUnit);
                    // The retry task receives the same state object, so it can see the
                    // snoozedUntil value set just above.
                    tpmsNotificationManager.scheduleReminder(deviceId, TpmsNotificationManager.snoozeDuration, new NotifyRetryTask(tpmsNotificationManager, deviceId, notificationState));
                }
            }
        } else if ("de.galtario.digicamper.tpms.notification.action.ACTION_FORGET".equals(intent.getAction())) {
            String deviceId2 = intent.getStringExtra("device_id");
            if (!Strings.isNullOrEmpty(deviceId2)) {
                // Forget removes both kinds of alert, so neither the pressure nor the temperature
                // notification stays for this device.
                tpmsNotificationManager.removePressureNotification(deviceId2);
                tpmsNotificationManager.removeTemperatureNotification(deviceId2);
            }
        }
    }
}
