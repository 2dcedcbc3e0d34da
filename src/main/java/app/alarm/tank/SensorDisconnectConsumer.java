/*
 * Handles a batch of disconnected sensors. For each one it cancels the manager's level
 * subscription and removes the sensor's level subject, then it fires the refresh signal once for
 * the whole batch.
 */
package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Collection;
import java.util.Objects;

import timber.log.Timber;

/**
 * Drops the level subscriptions of disconnected sensors.
 */
public final class SensorDisconnectConsumer implements io.reactivex.functions.Consumer {
	public final TankLevelManager controller;

	public SensorDisconnectConsumer(TankLevelManager controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void accept(Object sensor) {
		TankLevelManager controller = this.controller;
		Collection sensorList = (Collection) sensor;
		Objects.requireNonNull(controller);
		// The item must be a collection of DeviceTankSensor; any other element type fails on the
		// implicit cast in this loop.
		for (DeviceTankSensor disconnected : (Collection<DeviceTankSensor>) sensorList) {
			Timber.tag("reactive").d("Sensor disconnected: %s", disconnected);
			controller.cancelSensorSubscription(disconnected);
			controller.sensorLevelSubjects.remove(disconnected);
		}

		// Emitted even when the collection is empty. The value serves only as a marker, so the
		// class object is the payload.
		controller.refreshSignal.onNext(TankLevelManager.class);
	}
}
