/*
 * Captures a sensor id and a callback so postNotification can run later as a Runnable, with false
 * as its final argument. Its behaviour matches NotifyRetryTask.
 */
package app.alarm.tank;

/**
 * Function to pass arguments to 'TpmsNotificationManager#postNotification'.
 */
public final class NotifyTask implements Runnable {
	public final String sensorId;
	public final TpmsNotificationManager notifier;
	public final TpmsNotificationManager.NotificationState callback;

	public NotifyTask(final TpmsNotificationManager notifier, String sensorId, final TpmsNotificationManager.NotificationState callback) {
		super();
		this.notifier = notifier;
		this.sensorId = sensorId;
		this.callback = callback;
	}

	@Override
	public final void run() {
		this.notifier.postNotification(this.sensorId, this.callback, false);
	}
}
