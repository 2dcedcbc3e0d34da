package app.alarm.tank;

import android.app.Notification;
import android.app.PendingIntent;

import de.galtario.digicamper.R;

import w.a.a_2;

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

		a_2.a("notification").a("Posting low battery notification: %s", deviceId);

		// The content intent is built from both the device id and the name, and it is attached
		// after the builder settings.
		PendingIntent contentIntent = notifier.createContentIntent(deviceId, name);
		String title = notifier.getDeviceName(deviceId);
		String message = notifier.context.getString(R.string.alarm_notification_low_battery_message);
		b.i.b.j_2 builder = notifier.createAlarmBuilder(title, message);

		builder.f(-3);
		// Shares the common vibration pattern and uses the TPMS alarm channel, which must exist on
		// API 26 and later for the notification to show.
		builder.s.vibrate = TpmsNotificationManager.vibrationPattern;
		builder.q = "alarmTpmsChannel";
		builder.g(8, false);
		builder.g = contentIntent;

		Notification achievement = builder.b();
		// The name is the tag, so a later post with the same name and id replaces this
		// notification.
		int key = 47623;
		notifier.notificationManager.notify(name, key, achievement);
	}
}
