/*
 * Binds one sensor to the manager, so a stream of plain Integer levels can be forwarded to
 * updateSensorLevel without carrying the sensor itself.
 */
package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Objects;

/**
 * Update a tank sensor value in a management instance.
 */
public final class SensorLevelConsumer implements io.reactivex.functions.Consumer {
	public final TankLevelManager controller;
	public final DeviceTankSensor sensor;

	public SensorLevelConsumer(TankLevelManager controller, DeviceTankSensor sensor) {
		super();
		this.controller = controller;
		this.sensor = sensor;
	}

	@Override
	public final void accept(Object object) {
		TankLevelManager controller = this.controller;
		DeviceTankSensor sensor = this.sensor;
		// A non-Integer item fails here with a ClassCastException.
		Integer level = (Integer) object;

		Objects.requireNonNull(controller);
		controller.updateSensorLevel(sensor, level);
	}
}
