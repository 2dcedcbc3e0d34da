/*
 * Runs after every estimate update of a tracked calculator, and ignores sensors that are no longer
 * in the manager's entries. With notifications enabled, it posts one of three notifications under
 * the same id: sampling progress during the window, an expected time while the level is below the
 * threshold, or a completion alert when the threshold is crossed upward. Otherwise, it cancels the
 * refill notification. It then vibrates on an upward crossing if vibration is enabled, records the
 * level for the next crossing test, dispatches a RefillEvent, and removes the sensor once the
 * level has reached 100 after the sample window.
 */
package app.refill;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.TaskStackBuilder;

import de.galtario.digicamper.R;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.alarm.tank.TankAlarmNotifier;
import app.format.TankNames;
import app.tank.sensor.DefaultSensorConfigRepository;
import app.tank.sensor.TankInfo;
import app.util.ArgumentConsumer;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.joda.time.Duration;
import org.joda.time.Minutes;
import org.joda.time.base.BaseSingleFieldPeriod;

import timber.log.Timber;

/**
 * Reacts to estimate updates of a refill calculator: posts refill notifications,
 * vibrates when the threshold is reached and forwards refill events.
 */
public final class RefillNotifier implements ArgumentConsumer<RefillCalculator> {
    public final RefillManager manager;

    public RefillNotifier(RefillManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(RefillCalculator calculator) {
        RefillState calculating = RefillState.Calculating;
        RefillState filling = RefillState.Filling;

        DeviceTankSensor sensor = calculator.sensor;
        RefillManager.SensorEntry entry = manager.entries.get(sensor);
        // Updates that arrive after removal, such as a late poll or data event, do nothing.
        if (entry == null) return;

        Timber.tag("refill").d("Estimated level: %.2f time: %s", calculator.level, new java.util.Date((long) calculator.estimatedEndTime));

        if (manager.filling) {
            // In the sample window, an ongoing progress bar shows the elapsed share of the window;
            // for example, 15 s shows 50 of 100.
            if (calculator.isFilling()) {
                TankAlarmNotifier notifications = (TankAlarmNotifier) manager.notifier;
                int progress = calculator.fillLevel;
                // Notification channels only exist from API 26, so they are created only there.
                if (Build.VERSION.SDK_INT >= 26) {
                    notifications.createChannels();
                }
                TankInfo tankInfo = ((DefaultSensorConfigRepository) notifications.configRepository).obtainSensor(sensor);
                String tag = TankAlarmNotifier.refillTag(sensor);
                PendingIntent contentIntent = notifications.createContentIntent(sensor, tag);
                Builder builder = notifications.createBuilder(notifications.context.getString(R.string.refill_notification_title),
                        notifications.context.getString(R.string.refill_notification_calculating_message, Integer.valueOf(progress),
                                TankNames.displayName(tankInfo, notifications.context.getResources())));
                builder.setOngoing(true);
                builder.setAutoCancel(false);
                builder.setProgress(100, progress, false);
                builder.setContentIntent(contentIntent);
                Notification notification = builder.build();
                notifications.notificationManager.notify(tag, 234177, notification);
            } else if (calculator.level < manager.refillThreshold) {
                long endTime = System.currentTimeMillis();
                // Scales the remaining time to full by the share of the range up to the threshold.
                // For example, a last level of 40, a threshold of 70 and a full tank in 600 s give
                // 30 / 60 × 600 = 300 s from now. If the last level was above the threshold,
                // endTime stays at now.
                if (!(entry.lastLevel > manager.refillThreshold)) {
                    // Time at which the level is expected to reach the threshold
                    double levelRange = 100.0 - entry.lastLevel;
                    double thresholdRange = manager.refillThreshold - entry.lastLevel;
                    double timeBeforeLiveUpdates = (entry.calculator.estimatedEndTime - endTime) * (thresholdRange / levelRange) + endTime;
                    endTime = (long) timeBeforeLiveUpdates;
                }
                TankAlarmNotifier notifications = (TankAlarmNotifier) manager.notifier;
                if (Build.VERSION.SDK_INT >= 26) {
                    notifications.createChannels();
                }
                TankInfo tankInfo = ((DefaultSensorConfigRepository) notifications.configRepository).obtainSensor(sensor);
                String tag = TankAlarmNotifier.refillTag(sensor);
                PendingIntent contentIntent = notifications.createContentIntent(sensor, tag);
                String title = notifications.context.getString(R.string.refill_notification_title);
                // Under one minute, a fixed text is shown. Otherwise, whole minutes are shown,
                // truncated by toStandardMinutes; for example, 150000 ms shows 2.
                long remaining = endTime - System.currentTimeMillis();
                String remainingText;
                if (remaining < TimeUnit.MINUTES.toMillis(1L)) {
                    remainingText = notifications.context.getString(R.string.refill_estimated_less_minute);
                } else {
                    Minutes period = Duration.millis(remaining).toStandardMinutes();
                    remainingText = notifications.context.getString(R.string.refill_estimated_minutes, Integer.valueOf(period.getMinutes()));
                }
                // Formats the clock time in the device's default time zone and locale.
                String endTimeText = org.joda.time.format.DateTimeFormat.shortTime().print(endTime);
                Context context = notifications.context;
                Builder builder = notifications.createBuilder(title,
                        context.getString(R.string.refill_notification_estimated_message,
                                TankNames.displayName(tankInfo, context.getResources()), endTimeText, remainingText));
                builder.setOngoing(true);
                builder.setAutoCancel(false);
                builder.setContentIntent(contentIntent);
                Notification notification = builder.build();
                notifications.notificationManager.notify(tag, 234177, notification);
            } else if (entry.lastLevel < manager.refillThreshold) {
                TankAlarmNotifier notifications = (TankAlarmNotifier) manager.notifier;
                if (Build.VERSION.SDK_INT >= 26) {
                    notifications.createChannels();
                }
                TankInfo tankInfo = ((DefaultSensorConfigRepository) notifications.configRepository).obtainSensor(sensor);
                String tag = TankAlarmNotifier.completedTag(sensor);
                // A distinct request code and a data URI per sensor keep the completion
                // PendingIntents of different sensors from matching each other.
                int requestCode = tag.hashCode();
                Intent intent = OverviewActivity.createIntent(notifications.context);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setData(Uri.parse(String.format(Locale.ROOT, "refill:completed-%s-%d",
                        Uri.encode(sensor.identifier()), Integer.valueOf(requestCode))));
                intent.putExtra("sensor", sensor);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(notifications.context);
                stackBuilder.addNextIntentWithParentStack(intent);
                // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the new sensor
                // extra.
                PendingIntent contentIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
                Objects.requireNonNull(contentIntent);
                String title = notifications.context.getString(R.string.refill_notification_title);
                Context context = notifications.context;
                Builder builder = notifications.createBuilder(title,
                        context.getString(R.string.refill_notification_alarm_message,
                                TankNames.displayName(tankInfo, context.getResources())));
                // Posting again alerts again, so each crossing is audible even if an earlier alert
                // is still shown.
                builder.setOnlyAlertOnce(false);
                builder.setContentIntent(contentIntent);
                Notification notification = builder.build();
                notifications.notificationManager.notify(tag, 234177, notification);
                // The completion alert stays visible while the ongoing refill notification is
                // removed.
                notifications.cancelRefill(sensor);
            }
        } else {
            ((TankAlarmNotifier) manager.notifier).cancelRefill(sensor);
        }

        // Independent of the notification branch: vibration needs the window to have passed, an
        // upward crossing of the threshold and vibration mode enabled.
        if (!calculator.isFilling() && entry.lastLevel < manager.refillThreshold && calculator.level >= manager.refillThreshold && manager.vibrateEnabled) {
            TankAlarmNotifier notifications = (TankAlarmNotifier) manager.notifier;
            if (notifications.vibrator.hasVibrator()) {
                Vibrator vibrator = notifications.vibrator;
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(TankAlarmNotifier.VIBRATION_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(TankAlarmNotifier.VIBRATION_DURATION_MS);
                }
            }
        }

        // Must happen after both crossing checks above, which compare against the previous level.
        entry.lastLevel = calculator.level;
        entry.state = calculator.isFilling() ? calculating : filling;
        if (sensor == null) {
            throw new NullPointerException("tankSensor is marked non-null but is null");
        }
        // The same test as isFilling, expressed through fillLevel: Calculating inside the window
        // and Filling after it.
        RefillState state = calculator.fillLevel >= 100 ? filling : calculating;
        long estimatedEndTime = calculator.estimatedEndTime;
        manager.dispatchEvent(new RefillEvent(sensor, state, calculator.fillLevel, estimatedEndTime, calculator.level));

        // Re-reads the entry because event listeners may have changed the map. Reaching 100 after
        // the window, for example when a disconnected interpolation runs to its end, ends tracking
        // through removeSensor.
        RefillManager.SensorEntry finalEntry = manager.entries.get(sensor);
        if (finalEntry != null && finalEntry.state == filling && finalEntry.lastLevel >= 100.0d) {
            manager.removeSensor(sensor);
        }
    }
}
