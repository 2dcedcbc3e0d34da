/*
 * Empty marker interface; the controller casts its notifier to TpmsNotificationManager before
 * using it.
 */
package app.tpms.alarm;

public interface NotificationSink {}
