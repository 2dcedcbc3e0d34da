/*
 * Reacts to each registry change by re-evaluating every sensor through the controller. It acts
 * only where the alarm flag has changed from the one stored in the controller. A raised alarm
 * posts a high-importance notification on the level channel, tagged per sensor with id 47423, that
 * opens the overview screen for that sensor. A cleared alarm cancels that tag and id. The message
 * shows the free space for fillable tanks and the fill percent otherwise.
 */
package app.alarm.tank;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import de.galtario.digicamper.R;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.SensorRegistry;
import app.tank.sensor.TankRegistry;
import app.tanks.model.TankSensorReading;

import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public final class TankAlarmListener implements SensorRegistry.SensorListener {
	public final TankAlarmController owner;

	public TankAlarmListener(final TankAlarmController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onSensorChanged(final TankRegistry state) {
		TankAlarmController owner = this.owner;
		for (DeviceTankSensor sensor : state.getAllSensors()) {
			// evaluateState also stores the new reading in the controller, so readings update even
			// when the alarm flag stays the same.
			TankSensorReading sensorStatus = owner.evaluateState(sensor, state);

			Boolean previousState = owner.alarmStates.get(sensor);
			Boolean currentState = sensorStatus.isAlarmTriggered();
			// A sensor seen for the first time has no stored flag, so equals returns false and it
			// counts as a change; with no alarm, that leads to a cancel call and a stored false.
			if (currentState.equals(previousState)) {
				// No change.
				continue;
			}

			owner.alarmStates.put(sensor, currentState);
			Timber.tag("alarm").i("Alarming changed %s -> %b for %s", previousState, currentState, sensor);

			if (currentState) {
				TpmsNotificationManager manager = (TpmsNotificationManager) owner.notifier;
				// Notification channels exist from API 26 on.
				if (Build.VERSION.SDK_INT >= 26) {
					// Importance 4 is IMPORTANCE_HIGH, and creating a channel that already exists
					// is allowed, so this runs on every raised alarm.
					NotificationChannel channel = new NotificationChannel("alarmLevelChannel",
						manager.context.getString(R.string.alarm_notification_channel), 4);
					manager.notificationManager.createNotificationChannel(channel);
				}

				DeviceTankSensor alarmSensor = sensorStatus.sensor;
				String tag = TpmsNotificationManager.notificationTag(alarmSensor);
				// The tag's hash serves as the request code, giving each sensor its own pending
				// intent slot; the value may be negative.
				int requestCode = tag.hashCode();
				Intent intent = OverviewActivity.createIntent(manager.context);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// The data URI is part of intent equality, so intents for different sensors stay
				// distinct pending intents instead of replacing each other's extras.
				intent.setData(Uri.parse(String.format(Locale.ROOT, "alarm:level-%s-%d", Uri.encode(alarmSensor.identifier()),
					Integer.valueOf(requestCode))));
				intent.putExtra("sensor", alarmSensor);
				Context context = manager.context;
				androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);
				stackBuilder.addNextIntentWithParentStack(intent);
				// FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent with the
				// same request code and an equal intent.
				PendingIntent contentIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
				Objects.requireNonNull(contentIntent);

				String deviceName = TankSensorReading.displayName(sensorStatus.config, manager.context.getResources());
				// Falls back to a generic name when the config yields none.
				if (com.google.common.base.Strings.isNullOrEmpty(deviceName)) {
					deviceName = manager.context.getString(R.string.alarm_notification_device_name_unknown);
				}

				String message;
				if (TankSensorReading.isFillable(sensorStatus.config)) {
					// Fillable tanks report free space: a reading of 30 percent gives 70 free, and
					// the result is clamped to the range 0 to 100.
					int free = app.utils.AppUtils.clamp(100 - sensorStatus.getPercent(), 0, 100);
					message = manager.context.getString(R.string.alarm_notification_fillable_message, Integer.valueOf(free));
				} else {
					message = manager.context.getString(R.string.alarm_notification_consumable_message, Integer.valueOf(sensorStatus.getPercent()));
				}

				androidx.core.app.NotificationCompat.Builder builder = manager.createAlarmBuilder(deviceName, message);
				builder.setChannelId("alarmLevelChannel");
				builder.setContentIntent(contentIntent);
				Notification notification = builder.build();
				// Posting under the same tag and id replaces any earlier level alarm of this
				// sensor.
				manager.notificationManager.notify(tag, 47423, notification);
			} else {
				TpmsNotificationManager manager = (TpmsNotificationManager) owner.notifier;
				// Uses the loop's sensor for the tag, the same key the controller cancels by when
				// a device connects.
				String tag = TpmsNotificationManager.notificationTag(sensor);
				manager.notificationManager.cancel(tag, 47423);
			}
		}
	}
}
