/*
 * Runnable that posts a low-battery notification for one device through the shared notification
 * manager. The device id picks the content intent and the title, and the message is a fixed string
 * resource. The device name becomes the notification tag, so each name holds at most one such
 * notification.
 */
package app.alarm.tank;

import android.app.Notification;
import android.app.PendingIntent;

import de.galtario.digicamper.R;

import timber.log.Timber;

/**
 * Function to send a low battery notification.
 */
public final class LowBatteryNotifier implements Runnable {
	public final TpmsNotificationManager notifier;
	public final String deviceId;
	public final String name;

	public LowBatteryNotifier(final TpmsNotificationManager notifier, String identifier, final String deviceName) {
		super();
		this.notifier = notifier;
		this.deviceId = identifier;
		this.name = deviceName;
	}

	@Override
	public final void run() {
		TpmsNotificationManager notifier = this.notifier;
		String name = this.name;
		String deviceId = this.deviceId;

		Timber.tag("notification").d("Posting low battery notification: %s", deviceId);

		PendingIntent contentIntent = notifier.createContentIntent(deviceId, name);
		String title = notifier.getDeviceName(deviceId);
		String message = notifier.context.getString(R.string.alarm_notification_low_battery_message);
		androidx.core.app.NotificationCompat.Builder builder = notifier.createAlarmBuilder(title, message);

		// -3 is DEFAULT_ALL with the DEFAULT_VIBRATE bit cleared, so sound and lights use the
		// defaults while vibration follows the explicit pattern set next.
		builder.setDefaults(-3);
		builder.setVibrate(TpmsNotificationManager.vibrationPattern);
		builder.setChannelId("alarmTpmsChannel");
		// With false, reposting under the same tag and id alerts again each time instead of
		// updating silently.
		builder.setOnlyAlertOnce(false);
		builder.setContentIntent(contentIntent);

		Notification achievement = builder.build();
		int key = 47623;
		// The id 47623 differs from the 47423 used for level alarms, so the two kinds never
		// replace or cancel each other, even under an equal tag.
		notifier.notificationManager.notify(name, key, achievement);
	}
}
