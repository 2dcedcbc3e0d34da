package app.refill;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import b.i.b.j_2;
import b.i.b.p_2;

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

import w.a.a_2;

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
        if (entry == null) return;

        // The end time is formatted as a Date, so an estimatedEndTime of Long.MAX_VALUE (set
        // before the first estimate) logs as a far-future date.
        a_2.a("refill").a("Estimated level: %.2f time: %s", calculator.level, new java.util.Date((long) calculator.estimatedEndTime));

        // filling is true only when the refill notification type is 1. With any other setting, the
        // ongoing refill notification is cancelled instead.
        if (manager.filling) {
            // fillLevel stays below 100 while the sample window runs, so this branch shows
            // calculation progress as a percentage.
            if (calculator.isFilling()) {
                TankAlarmNotifier notifications = (TankAlarmNotifier) manager.notifier;
                int progress = calculator.fillLevel;
                if (Build.VERSION.SDK_INT >= 26) {
                    notifications.createChannels();
                }
                TankInfo tankInfo = ((DefaultSensorConfigRepository) notifications.configRepository).obtainSensor(sensor);
                String tag = TankAlarmNotifier.refillTag(sensor);
                PendingIntent contentIntent = notifications.createContentIntent(sensor, tag);
                j_2 builder = notifications.createBuilder(notifications.context.getString(R.string.refill_notification_title),
                        notifications.context.getString(R.string.refill_notification_calculating_message, Integer.valueOf(progress),
                                TankNames.displayName(tankInfo, notifications.context.getResources())));
                builder.g(Notification.FLAG_ONGOING_EVENT, true);
                builder.g(Notification.FLAG_AUTO_CANCEL, false);
                builder.l = 100;
                builder.m = progress;
                builder.n = false;
                builder.g = contentIntent;
                Notification notification = builder.b();
                notifications.notificationManager.notify(tag, 234177, notification);
            } else if (calculator.level < manager.refillThreshold) {
                long endTime = System.currentTimeMillis();
                // Scales the time left to full down to the time left to the threshold, using the
                // previous update's level. Example: last level 40, threshold 80, full in 600000 ms
                // gives 40/60 of that, about 400000 ms. If the last level was already above the
                // threshold, the end time stays at now.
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
                long remaining = endTime - System.currentTimeMillis();
                String remainingText;
                // Anything under one minute, including a past end time, gets fixed text rather
                // than "0 minutes".
                if (remaining < TimeUnit.MINUTES.toMillis(1L)) {
                    remainingText = notifications.context.getString(R.string.refill_estimated_less_minute);
                } else {
                    // Dividing by 60000 truncates to whole minutes, e.g. 150000 ms shows as 2.
                    BaseSingleFieldPeriod period = Minutes.minutes(p.a.a.c_2.a0((remaining == 0L ? Duration.ZERO
                            : new Duration(remaining)).e() / 60000L));
                    remainingText = notifications.context.getString(R.string.refill_estimated_minutes, Integer.valueOf(period.w()));
                }
                // Cached time formatter, created on first use
                AtomicReferenceArray<u.b.a.p.b_2> formatterCache = u.b.a.p.a_2.b;
                u.b.a.p.b_2 formatter;
                // If the cache has no slot at this index, a new formatter is used each time.
                // Otherwise compareAndSet keeps a single instance when two threads create one at
                // once, and the losing thread uses the stored one.
                if (23 >= formatterCache.length()) {
                    formatter = u.b.a.p.a_2.a(4, 3);
                } else {
                    formatter = formatterCache.get(23);
                    if (formatter == null) {
                        formatter = u.b.a.p.a_2.a(4, 3);
                        if (!formatterCache.compareAndSet(23, null, formatter)) {
                            formatter = formatterCache.get(23);
                        }
                    }
                }
                String endTimeText = formatter.c(endTime);
                Context context = notifications.context;
                j_2 builder = notifications.createBuilder(title,
                        context.getString(R.string.refill_notification_estimated_message,
                                TankNames.displayName(tankInfo, context.getResources()), endTimeText, remainingText));
                builder.g(Notification.FLAG_ONGOING_EVENT, true);
                builder.g(Notification.FLAG_AUTO_CANCEL, false);
                builder.g = contentIntent;
                Notification notification = builder.b();
                notifications.notificationManager.notify(tag, 234177, notification);
            } else if (entry.lastLevel < manager.refillThreshold) {
                TankAlarmNotifier notifications = (TankAlarmNotifier) manager.notifier;
                if (Build.VERSION.SDK_INT >= 26) {
                    notifications.createChannels();
                }
                TankInfo tankInfo = ((DefaultSensorConfigRepository) notifications.configRepository).obtainSensor(sensor);
                String tag = TankAlarmNotifier.completedTag(sensor);
                int requestCode = tag.hashCode();
                Intent intent = OverviewActivity.createIntent(notifications.context);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The data URI makes each sensor's intent distinct. Without it, PendingIntents for
                // different sensors would match and overwrite each other's extras.
                intent.setData(Uri.parse(String.format(Locale.ROOT, "refill:completed-%s-%d",
                        Uri.encode(sensor.identifier()), Integer.valueOf(requestCode))));
                intent.putExtra("sensor", sensor);
                p_2 stackBuilder = new p_2(notifications.context);
                stackBuilder.d(intent);
                PendingIntent contentIntent = stackBuilder.h(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
                Objects.requireNonNull(contentIntent);
                String title = notifications.context.getString(R.string.refill_notification_title);
                Context context = notifications.context;
                j_2 builder = notifications.createBuilder(title,
                        context.getString(R.string.refill_notification_alarm_message,
                                TankNames.displayName(tankInfo, context.getResources())));
                builder.g(Notification.FLAG_ONLY_ALERT_ONCE, false);
                builder.g = contentIntent;
                Notification notification = builder.b();
                notifications.notificationManager.notify(tag, 234177, notification);
                notifications.cancelRefill(sensor);
            }
        } else {
            ((TankAlarmNotifier) manager.notifier).cancelRefill(sensor);
        }

        // Vibrates only on an upward crossing after the sample window. checkSettingsChanged makes
        // vibrateEnabled and filling mutually exclusive, so this fires only when refill
        // notifications are off.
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

        // Must run after the comparisons above, because they compare the previous level with the
        // current one.
        entry.lastLevel = calculator.level;
        // Calculating while the sample window runs, Filling afterwards. The event below uses the
        // same mapping.
        entry.state = calculator.isFilling() ? calculating : filling;
        if (sensor == null) {
            throw new NullPointerException("tankSensor is marked non-null but is null");
        }
        RefillState state = calculator.fillLevel >= 100 ? filling : calculating;
        long estimatedEndTime = calculator.estimatedEndTime;
        manager.dispatchEvent(new RefillEvent(sensor, state, calculator.fillLevel, estimatedEndTime, calculator.level));

        // The entry is looked up again because event listeners may already have removed the
        // sensor. A sensor is dropped once it is past the window and at 100 percent.
        RefillManager.SensorEntry finalEntry = manager.entries.get(sensor);
        if (finalEntry != null && finalEntry.state == filling && finalEntry.lastLevel >= 100.0d) {
            manager.removeSensor(sensor);
        }
    }
}
