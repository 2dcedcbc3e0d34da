/*
 * Posts, refreshes, snoozes and cancels one TPMS alarm notification per device, and cancels a
 * device's low-battery notification along with its timer. snoozeStates holds each device's
 * NotificationState: alarm flags, snooze deadline and reminder timer. Only callers fill it,
 * directly or through notificationStates, and scheduleReminder needs an entry there.
 * showTpmsNotification posts through postNotification unless snoozed, then starts a repeating
 * reminder on the main-thread scheduler. The remove methods clear one flag, and
 * refreshNotification then reposts, waits out a snooze, or cancels. On API 26 and up,
 * createChannel must run before posting so the channel exists.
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
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.graphics.drawable.IconCompat;

import de.galtario.digicamper.R;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.services.TpmsAlarmNotificationBroadcastReceiver;

import app.ble.discovery.TankEvents;
import app.tpms.alarm.NotificationSink;
import app.tank.scheduling.MainThreadExecutor;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.DeviceListener;
import app.base.core.tanks.sensor.store.DeviceRepository;
import app.tanks.core.calibration.TireBase;
import app.tanks.core.calibration.TireMarker;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireSensorInfo;
import app.sensor.state.WheelLabelFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

/**
 * A helper class for presenting and removing tpms notifications. It manages reminders and
 * snoozing of tpms notifications.
 */
public class TpmsNotificationManager implements TpmsNotifier, NotificationSink {

  public static final TimeUnit secondsUnit = TimeUnit.SECONDS;
  /**
   * Converting seconds to seconds leaves 90; scheduleReminder uses it as the repeat period of
   * every reminder, and showTpmsNotification also as the first delay.
   */
  public static final long reminderDelaySeconds = secondsUnit.convert(90L, secondsUnit);
  /**
   * One hour in seconds: 3600.
   */
  public static final long oneHourSeconds = secondsUnit.convert(1L, TimeUnit.HOURS);
  /**
   * Android vibration timings in milliseconds, starting with a wait: 0 wait, 400 on, 80 off, 300
   * on, 50 off, 200 on, 30 off; used by posted notifications and by the channel.
   */
  public static final long[] vibrationPattern = {0, 400, 80, 300, 50, 200, 30};
  public static final TimeUnit minutesUnit = TimeUnit.MINUTES;
  /**
   * Minutes to minutes, so this stays 15.
   */
  public static final long fifteenMinutes = minutesUnit.convert(15L, minutesUnit);
  /**
   * The snooze time (fifteenMinutes) under the name the snooze receiver uses, counted in the unit
   * of the reminder timer that scheduleReminder starts, so the reminder waits out the snooze.
   */
  public static final long snoozeDuration = secondsUnit.convert(fifteenMinutes, minutesUnit);
  /** The unit of snoozeDuration: the reminder timer's. */
  public static final TimeUnit snoozeDurationUnit = secondsUnit;

  public final Context context;
  public final WheelLabelFormatter resourceFormatter;
  public final NotificationManager notificationManager;
  public final TankEvents connectionStore;
  public final TireMarker sensorReader;
  public final DeviceListener deviceStore;
  public final TireBase unitPreferences;
  /**
   * Reminder tasks run through the main-thread executor passed to the constructor.
   */
  public final io.reactivex.Scheduler scheduler;
  /**
   * Keyed by device id; refreshNotification drops an entry once neither alarm flag is set.
   */
  public final Map<String, NotificationState> snoozeStates;
  /**
   * Keyed by tag and notification id through NotificationKey's generated equals and hashCode; here
   * only removeLowBatteryNotification reads it, and nothing in this class adds to it.
   */
  public final Map<NotificationKey, io.reactivex.disposables.Disposable> reminderTimers;

  public TpmsNotificationManager(
      Context context,
      NotificationManager notificationManager,
      TankEvents connectionStore,
      TireMarker sensorReader,
      DeviceListener deviceStore,
      TireBase unitPreferences,
      MainThreadExecutor mainThreadExecutor) {
    this.context = new ContextWrapper(context);
    this.resourceFormatter = new WheelLabelFormatter(context.getResources());
    this.notificationManager = notificationManager;
    this.connectionStore = connectionStore;
    this.sensorReader = sensorReader;
    this.deviceStore = deviceStore;
    this.unitPreferences = unitPreferences;
    this.scheduler = io.reactivex.schedulers.Schedulers.from(mainThreadExecutor);
    this.snoozeStates = new HashMap<>();
    this.reminderTimers = new HashMap<>();
  }

  /**
   * Cancels the notification under its tag and id 47623, then disposes its reminder timer if
   * reminderTimers holds one; each step does nothing when nothing matches.
   */
  public void removeLowBatteryNotification(String deviceId) {
    timber.log.Timber.tag("notification").d("Remove low battery notification: %s", deviceId);

    final String tag = String.format(Locale.ROOT, "alarm.tpms.battery.notification-%s", deviceId);

    // Cancel shown notification
    notificationManager.cancel(tag, 47623);

    // Cancel timer and remove state if there is a timer
    NotificationKey key = new NotificationKey(tag, 47623);
    // A fresh key finds the stored timer because NotificationKey compares tag and id by value;
    // removing the entry means a later call can't dispose it twice.
    io.reactivex.disposables.Disposable timer = reminderTimers.remove(key);
    if (timer != null) {
      timer.dispose();
    }
  }

  public void removePressureNotification(String deviceId) {
    timber.log.Timber.tag("notification").d("Remove pressure notification: %s", deviceId);

    // Only clears the flag; refreshNotification then reposts the remaining alarm, leaves a snoozed
    // one alone, or cancels when no alarm or no state is left.
    final NotificationState notificationState = snoozeStates.get(deviceId);
    if (notificationState != null) {
      notificationState.pressureAlarm = false;
    }
    refreshNotification(deviceId);
  }

  public void removeTemperatureNotification(String deviceId) {
    timber.log.Timber.tag("notification").d("Remove temperature notification: %s", deviceId);

    // Same steps as removePressureNotification, for the temperature flag.
    final NotificationState notificationState = snoozeStates.get(deviceId);
    if (notificationState != null) {
      notificationState.temperatureAlarm = false;
    }
    refreshNotification(deviceId);
  }

  /**
   * Returns the label of the device's tire position when the repository finds both the device and
   * its position; any miss falls back to the unknown-device string.
   */
  public final String getDeviceName(String deviceId) {
    final com.google.common.base.Optional<TankRecord> optionalDevice =
        ((DeviceRepository) deviceStore).findOptional(deviceId);
    if (optionalDevice.isPresent()) {
      final com.google.common.base.Optional<TirePosition> position =
          ((DeviceRepository) deviceStore).getPosition(optionalDevice.get());
      if (position.isPresent()) {
        return resourceFormatter.positionLabel(position.get());
      }
    }

    return context.getString(R.string.alarm_notification_device_name_unknown);
  }

  /**
   * Builds the shared alarm look on alarmLevelChannel; postNotification later overrides the
   * channel, the defaults and the alert-once flag.
   */
  public final androidx.core.app.NotificationCompat.Builder createAlarmBuilder(String title, String text) {
    // Configure the channel builders "common options"
    androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "alarmLevelChannel");
    // -1 is Notification.DEFAULT_ALL: default sound, vibration and lights.
    builder.setDefaults(-1);
    // 1 is PRIORITY_HIGH, which governs alerting before API 26; from then on the channel decides.
    builder.setPriority(1);
    builder.setSmallIcon(R.drawable.ic_warning_alarm_notification);
    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
    builder.setContentTitle(title);
    builder.setContentText(text);

    androidx.core.app.NotificationCompat.BigTextStyle bigTextStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
    bigTextStyle.bigText(text);
    // Big text lets the multi-line alarm text expand instead of being cut to one line.
    builder.setStyle(bigTextStyle);

    builder.setAutoCancel(true);
    // A repost under the same tag and id stays silent unless a caller resets this.
    builder.setOnlyAlertOnce(true);
    return builder;
  }

  /**
   * Builds the tap intent that opens OverviewActivity above its parent stack; the request code and
   * the data both come from the tag, so each device gets its own PendingIntent.
   */
  public final PendingIntent createContentIntent(String deviceId, final String tag) {
    int requestCode = tag.hashCode();

    // Add intent will open when tapping on the notification
    Intent overviewIntent = OverviewActivity.createIntent(context);
    overviewIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Different data makes the intents of different devices unequal, so FLAG_UPDATE_CURRENT
    // updates only this device's PendingIntent; Uri.encode escapes the id, so AB:CD becomes
    // AB%3ACD.
    overviewIntent.setData(
        Uri.parse(String.format(Locale.ROOT, "alarm:tpms-%s-%d", Uri.encode(deviceId), requestCode)));

    androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);
    stackBuilder.addNextIntentWithParentStack(overviewIntent);
    return Objects.requireNonNull(
        stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT));
  }

  /**
   * Builds and posts the TPMS notification only for a connected device; a disconnected device is
   * skipped, and anything already shown stays. forceUpdate true keeps a repost silent, false lets
   * it alert again.
   */
  public final void postNotification(String deviceId, NotificationState notificationState, boolean forceUpdate) {
    if (!((SensorManager) connectionStore).connectedDeviceIds.contains(deviceId)) {
      timber.log.Timber.tag("notification").d("Skipped (disconnected) tpms notification: %s", deviceId);
      return;
    }

    timber.log.Timber.tag("notification").d("Present tpms notification: %s", deviceId);

    // Same tag refreshNotification cancels, so a repost replaces this device's notification.
    final String tag = tpmsNotificationTag(deviceId);

    // Add intent will open when tapping on the notification
    PendingIntent contentIntent = createContentIntent(deviceId, tag);

    final boolean pressureAlarm = notificationState.pressureAlarm;
    final boolean temperatureAlarm = notificationState.temperatureAlarm;
    final String deviceName = getDeviceName(deviceId);

    // Stays empty, yet still gets posted, when the device, its tire state or both alarm flags are
    // missing.
    String content = "";
    final com.google.common.base.Optional<TankRecord> optionalTank =
        ((DeviceRepository) deviceStore).findOptional(deviceId);
    if (optionalTank.isPresent()) {
      final com.google.common.base.Optional<TireSensorInfo> optionalState =
          ((SensorManager) sensorReader).findTireState(optionalTank.get());
      if (optionalState.isPresent()) {
        List<String> messageLines = new ArrayList<>();

        if (pressureAlarm) {
          final String label =
              resourceFormatter
                  .formatPressure(
                      optionalState.get().pressure, ((SettingsStore) unitPreferences).getPressureUnit());
          final String pressureMessage =
              context.getResources().getString(R.string.alarm_notification_pressure_message, label);
          messageLines.add(pressureMessage);
        }
        if (temperatureAlarm) {
          final String label =
              resourceFormatter
                  .formatTemperature(
                      optionalState.get().temperature,
                      ((SettingsStore) unitPreferences).getTemperatureUnit());
          final String temperatureMessage =
              context
                  .getResources()
                  .getString(R.string.alarm_notification_temperature_message, label);
          messageLines.add(temperatureMessage);
        }

        // One line per active alarm, pressure first: with both set the text is the pressure line,
        // a newline, then the temperature line.
        content = com.google.common.base.Joiner.on("\n").join(messageLines);
      }
    }

    // Use notification overrides to show a TPMS notification
    final androidx.core.app.NotificationCompat.Builder builder = createAlarmBuilder(deviceName, content);
    // -3 is DEFAULT_ALL with the DEFAULT_VIBRATE bit (2) cleared, so sound and lights stay default
    // while vibrationPattern sets the vibration.
    builder.setDefaults(-3);
    builder.setVibrate(vibrationPattern);
    // Moves the notification off createAlarmBuilder's alarmLevelChannel onto the channel
    // createChannel registers.
    builder.setChannelId("alarmTpmsChannel");

    // Add action button for snooze
    String snooze = context.getString(R.string.alarm_notification_action_snooze);
    int receiverDefaultValue = TpmsAlarmNotificationBroadcastReceiver.DEFAULT_VALUE;
    Intent snoozeIntent = new Intent(context, TpmsAlarmNotificationBroadcastReceiver.class);
    // Both broadcasts use request code 0: their actions differ and the device URI differs per
    // device, so FLAG_UPDATE_CURRENT updates only the matching PendingIntent.
    snoozeIntent.setAction("de.galtario.digicamper.tpms.notification.action.ACTION_SNOOZE");
    snoozeIntent.setData(TpmsAlarmNotificationBroadcastReceiver.deviceUri(deviceId));
    snoozeIntent.putExtra("device_id", deviceId);
    PendingIntent snoozePendingIntent =
        PendingIntent.getBroadcast(context, 0, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    IconCompat snoozeIcon = IconCompat.createWithResource((android.content.res.Resources) null, "", R.drawable.ic_action_snooze);
    Bundle snoozeExtras = new Bundle();
    CharSequence snoozeTitle = snooze;
    ArrayList<androidx.core.app.RemoteInput> snoozeDataOnlyInputs = new ArrayList<>();
    ArrayList<androidx.core.app.RemoteInput> snoozeTextInputs = new ArrayList<>();
    // Both input lists stay empty, so both arrays are null and action adds no remote inputs.
    androidx.core.app.RemoteInput[] snoozeDataOnlyInputArray =
        snoozeDataOnlyInputs.isEmpty()
            ? null
            : snoozeDataOnlyInputs.toArray(new androidx.core.app.RemoteInput[snoozeDataOnlyInputs.size()]);
    androidx.core.app.RemoteInput[] snoozeTextInputArray =
        snoozeTextInputs.isEmpty()
            ? null
            : snoozeTextInputs.toArray(new androidx.core.app.RemoteInput[snoozeTextInputs.size()]);
    // Semantic action 6 is SEMANTIC_ACTION_MUTE in NotificationCompat.Action.
    builder.addAction(
        action(
            snoozeIcon,
            snoozeTitle,
            snoozePendingIntent,
            snoozeExtras,
            snoozeTextInputArray,
            snoozeDataOnlyInputArray,
            true,
            6,
            true,
            false));

    // Add action button for delete
    String delete = context.getString(R.string.alarm_notification_action_forget);
    Intent deleteIntent = new Intent(context, TpmsAlarmNotificationBroadcastReceiver.class);
    deleteIntent.setAction("de.galtario.digicamper.tpms.notification.action.ACTION_FORGET");
    deleteIntent.setData(TpmsAlarmNotificationBroadcastReceiver.deviceUri(deviceId));
    deleteIntent.putExtra("device_id", deviceId);
    PendingIntent deletePendingIntent =
        PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    IconCompat deleteIcon = IconCompat.createWithResource((android.content.res.Resources) null, "", R.drawable.ic_action_delete);
    Bundle deleteExtras = new Bundle();
    CharSequence deleteTitle = delete;
    ArrayList<androidx.core.app.RemoteInput> deleteDataOnlyInputs = new ArrayList<>();
    ArrayList<androidx.core.app.RemoteInput> deleteTextInputs = new ArrayList<>();
    androidx.core.app.RemoteInput[] deleteDataOnlyInputArray =
        deleteDataOnlyInputs.isEmpty()
            ? null
            : deleteDataOnlyInputs.toArray(new androidx.core.app.RemoteInput[deleteDataOnlyInputs.size()]);
    androidx.core.app.RemoteInput[] deleteTextInputArray =
        !deleteTextInputs.isEmpty()
            ? deleteTextInputs.toArray(new androidx.core.app.RemoteInput[deleteTextInputs.size()])
            : null;
    // Semantic action 4 is SEMANTIC_ACTION_DELETE.
    builder.addAction(
        action(
            deleteIcon,
            deleteTitle,
            deletePendingIntent,
            deleteExtras,
            deleteTextInputArray,
            deleteDataOnlyInputArray,
            true,
            4,
            true,
            false));

    // Set content intent
    builder.setContentIntent(contentIntent);

    // Replaces createAlarmBuilder's true: showTpmsNotification passes false so the post alerts,
    // refreshNotification passes true so changed text arrives silently.
    builder.setOnlyAlertOnce(forceUpdate);

    // Finally show the notification
    final Notification notification = builder.build();
    // Id 47523 together with the tag names the notification; refreshNotification cancels the same
    // pair.
    notificationManager.notify(tag, 47523, notification);
  }

  /**
   * Posts unless still snoozed, then restarts a reminder that runs NotifyTask after
   * reminderDelaySeconds and again every 90 seconds. A snoozed call neither posts nor touches an
   * existing timer.
   */
  public final void showTpmsNotification(String deviceId, NotificationState notificationState) {
    // elapsedRealtime counts milliseconds since boot and ignores wall-clock changes; a
    // snoozedUntil of 0 never blocks.
    if (SystemClock.elapsedRealtime() < notificationState.snoozedUntil) {
      // Milliseconds to seconds: 30,000 ms left is logged as 30s.
      final float remainSeconds = (notificationState.snoozedUntil - SystemClock.elapsedRealtime()) / 1e3f;
      timber.log.Timber.tag("notification").i("Present (snoozed, remained %.0fs) tpms notification: %s", remainSeconds, deviceId);
      return;
    }

    // Present the notification and schedule a timer to present the notification again after the
    // reminder delay.
    postNotification(deviceId, notificationState, false);
    // scheduleReminder looks the state up again in snoozeStates and only warns if the caller never
    // put it there.
    scheduleReminder(deviceId, reminderDelaySeconds, new NotifyTask(this, deviceId, notificationState));
  }

  /**
   * Brings a device's notification in line with its state. With no state, or no alarm left, the
   * notification is cancelled, and in the second case the state and its timer are dropped first. A
   * live alarm past its snooze is reposted silently, and a snoozed one is left as it is.
   */
  public final void refreshNotification(String deviceId) {
    final NotificationState notificationState = snoozeStates.get(deviceId);
    if (notificationState != null) {
      final boolean alarm = notificationState.temperatureAlarm || notificationState.pressureAlarm;
      if (!alarm) {
        // When there is no more alarm due to manually removed notifications, the reminder timer
        // should be canceled. Also remove the notification state.
        if (notificationState.reminderTimer != null) {
          timber.log.Timber.tag("notification").d("Cancel (remove) reminder notification timer: %s", deviceId);
          notificationState.reminderTimer.dispose();
        }
        // Then falls through to the cancel below.
        snoozeStates.remove(deviceId);
      } else if (SystemClock.elapsedRealtime() >= notificationState.snoozedUntil) {
        timber.log.Timber.tag("notification").d("Update (removed) notification: %s", deviceId);

        // When alarms are present update the presented TPMS notification based on the current states.
        postNotification(deviceId, notificationState, true);
        return;
      } else {
        // The snoozed notification is neither reposted nor cancelled here.
        timber.log.Timber.tag("notification").d("Update (removed, snoozed) notification: %s", deviceId);
        return;
      }
    }

    timber.log.Timber.tag("notification").d("Remove (ensure) tpms notification: %s", deviceId);
    final String tag = tpmsNotificationTag(deviceId);
    // Also reached with no state at all; cancelling a notification that isn't shown has no effect.
    notificationManager.cancel(tag, 47523);
  }

  /**
   * Keeps at most one reminder per device by disposing the old timer before the new one replaces
   * it in the state. The task first runs after delay seconds, then every reminderDelaySeconds: a
   * delay of 900 fires at 900 s, 990 s, 1080 s. The timer lives in the state, not in
   * reminderTimers.
   */
  public final void scheduleReminder(String deviceId, long delay, Runnable task) {
    final NotificationState notificationState = snoozeStates.get(deviceId);
    // Without a state entry the timer would have nowhere to be stored, so nothing is scheduled.
    if (notificationState == null) {
      timber.log.Timber.tag("notification")
          .w("Failed to schedule tpms notification reminder: %s", deviceId);
      return;
    }

    if (notificationState.reminderTimer != null) {
      timber.log.Timber.tag("notification").d("Cancel (restart) reminder notification timer: %s", deviceId);
      notificationState.reminderTimer.dispose();
    }

    timber.log.Timber.tag("notification")
            .i(
                "Scheduling tpms notification reminder: %s, delay: %ds",
                deviceId,
                TimeUnit.SECONDS.convert(delay, secondsUnit));
    notificationState.reminderTimer =
        scheduler.schedulePeriodicallyDirect(task, delay, reminderDelaySeconds, secondsUnit);
  }

  /**
   * Tag built from sensor.identifier() and sensor.tankSensor(); its alarm.notification- prefix
   * keeps it apart from the alarm.tpms tags used here.
   */
  public static String sensorNotificationTag(DeviceTankSensor sensor) {
    return String.format(Locale.ROOT, "alarm.notification-%s-%d", sensor.identifier(), sensor.tankSensor());
  }

  /** Same as sensorNotificationTag, under the name the tank level alarms use. */
  public static String notificationTag(DeviceTankSensor sensor) {
    return sensorNotificationTag(sensor);
  }

  /** A notification action with its semantic action, built from the parts that postNotification gathers. */
  public static androidx.core.app.NotificationCompat.Action action(IconCompat icon, CharSequence title,
      PendingIntent intent, Bundle extras, androidx.core.app.RemoteInput[] remoteInputs,
      androidx.core.app.RemoteInput[] dataOnlyRemoteInputs, boolean allowGeneratedReplies, int semanticAction,
      boolean showsUserInterface, boolean isContextual) {
    // All flags come straight from the caller; postNotification passes true, its semantic code,
    // true and false.
    androidx.core.app.NotificationCompat.Action.Builder action =
        new androidx.core.app.NotificationCompat.Action.Builder(icon, title, intent)
            .addExtras(extras)
            .setAllowGeneratedReplies(allowGeneratedReplies)
            .setSemanticAction(semanticAction)
            .setShowsUserInterface(showsUserInterface)
            .setContextual(isContextual);
    // A null array counts as empty, so callers can pass null for no inputs.
    for (androidx.core.app.RemoteInput input : remoteInputs == null ? new androidx.core.app.RemoteInput[0] : remoteInputs) {
      action.addRemoteInput(input);
    }
    // Data-only inputs go through the same addRemoteInput call as text inputs.
    for (androidx.core.app.RemoteInput input : dataOnlyRemoteInputs == null ? new androidx.core.app.RemoteInput[0] : dataOnlyRemoteInputs) {
      action.addRemoteInput(input);
    }
    return action.build();
  }

  /**
   * Per-device TPMS tag, such as alarm.tpms.notification-abc for id abc; both posting and
   * cancelling use it.
   */
  public static String tpmsNotificationTag(String deviceId) {
    return String.format(Locale.ROOT, "alarm.tpms.notification-%s", deviceId);
  }

  /**
   * Registers alarmTpmsChannel at high importance. NotificationChannel exists only from API 26,
   * and nothing here checks the version, so callers must. From API 26 the channel's vibration
   * pattern, not the builder's, takes effect, hence the pattern set here. Calling it again with
   * the same id adds no second channel.
   */
  @TargetApi(26)
  public final void createChannel() {
    NotificationChannel channel =
        new NotificationChannel(
            "alarmTpmsChannel",
            context.getString(R.string.alarm_notification_channel_tpms),
            NotificationManager.IMPORTANCE_HIGH);

    // Configure the channel's vibration pattern
    channel.setVibrationPattern(vibrationPattern);

    // Register the channel
    notificationManager.createNotificationChannel(channel);
  }

  /**
   * Mutable per-device alarm state. Lombok's constructor takes no arguments since no field is
   * final, leaving both flags false, snoozedUntil 0 (not snoozed) and reminderTimer null until
   * scheduleReminder sets it.
   */
  @RequiredArgsConstructor
  public static final class NotificationState {
    public boolean temperatureAlarm;
    public boolean pressureAlarm;
    /**
     * Deadline in SystemClock.elapsedRealtime milliseconds.
     */
    public long snoozedUntil;
    public io.reactivex.disposables.Disposable reminderTimer;
  }

  /**
   * Map key of tag and notification id; Lombok generates the two-argument constructor and
   * value-based equals and hashCode, so equal pairs find the same timer.
   */
  @RequiredArgsConstructor
  @EqualsAndHashCode
  public static final class NotificationKey {
    public final String tag;
    public final int id;
  }

  // ---- Tyre alarms: the members above under the names the alarm controller uses. ----

  /** How often the low battery notification is posted again: every hour (oneHourSeconds). */
  public static final long REPEAT_INTERVAL = oneHourSeconds;
  /** The unit of REPEAT_INTERVAL. */
  public static final TimeUnit REPEAT_UNIT = secondsUnit;

  /** The notification state of each device (snoozeStates). */
  public final Map<String, NotificationState> notificationStates =
      new com.google.common.collect.ForwardingMap<String, NotificationState>() {
        // Reads snoozeStates on every call, because this initializer runs before the constructor
        // body assigns that field and capturing it here would hold null; writes through
        // notificationStates change snoozeStates itself.
        @Override
        protected Map<String, NotificationState> delegate() {
          return snoozeStates;
        }
      };

  /** The reminder timers of the posted notifications (reminderTimers). */
  public final Map<NotificationKey, io.reactivex.disposables.Disposable> scheduledTasks =
      new com.google.common.collect.ForwardingMap<NotificationKey, io.reactivex.disposables.Disposable>() {
        // Forwards to reminderTimers the same lazy way, for the same reason.
        @Override
        protected Map<NotificationKey, io.reactivex.disposables.Disposable> delegate() {
          return reminderTimers;
        }
      };

  /** Same as createChannel. */
  @TargetApi(26)
  public final void ensureNotificationChannel() {
    createChannel();
  }

  /** Same as showTpmsNotification. */
  public final void showNotification(String deviceId, NotificationState notificationState) {
    showTpmsNotification(deviceId, notificationState);
  }
}
