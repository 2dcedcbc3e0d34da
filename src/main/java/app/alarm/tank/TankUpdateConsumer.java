/*
 * Given a device identifier, finds the device in the manager's tire repository. If both the device
 * and the sensor data stored under its tank identifier exist, it passes them to every registered
 * position visitor in iteration order. An unknown id is ignored without logging, and a known
 * device lacking data only logs a warning.
 */
package app.alarm.tank;

import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.PositionVisitor;
import app.tanks.core.calibration.TireRepository;
import app.tanks.core.calibration.TireSensorInfo;

import java.util.Iterator;

import timber.log.Timber;

/**
 * Consumer that passes a device's sensor data to the registered visitors.
 */
public final class TankUpdateConsumer implements io.reactivex.functions.Consumer {
	public final SensorManager controller;

	public TankUpdateConsumer(SensorManager controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void accept(Object elementKey) {
		SensorManager controller = this.controller;
		String id = (String) elementKey;
		// tireDevices must be a TireRepository for this cast to succeed.
		com.google.common.base.Optional device = ((TireRepository) controller.tireDevices).findDeviceByIdentifier(id);
		if (device.isPresent()) {
			TankRecord tank = (TankRecord) device.get();
			// The data is looked up by the record's own tank identifier, not by the incoming id
			// string.
			TireSensorInfo tireData = controller.tireStates.get(tank.getTankIdentifier());
			if (tireData == null) {
				Timber.tag("ss_manager").w("Notifying without sensor data");
			} else {
				// Each visitor gets the same record and data object; an exception from one stops
				// the remaining visitors.
				Iterator<PositionVisitor> iterator = controller.pressureListeners.iterator();
				while (iterator.hasNext()) {
					iterator.next().visit(tank, tireData);
				}
			}
		}
	}
}
