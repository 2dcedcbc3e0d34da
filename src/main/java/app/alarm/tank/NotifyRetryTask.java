/*
 * Captures a sensor id and a callback so the call to postNotification can be scheduled later as a
 * Runnable. It passes false as the last argument, exactly as NotifyTask does.
 */
package app.alarm.tank;

/**
 * Function to pass arguments to 'TpmsNotificationManager#postNotification'.
 */
public final class NotifyRetryTask implements Runnable {
	public final TpmsNotificationManager notifier;
	public final String sensorId;
	public final TpmsNotificationManager.NotificationState callback;

	public NotifyRetryTask(final TpmsNotificationManager notifier, final String sensorId, final TpmsNotificationManager.NotificationState callback) {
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
