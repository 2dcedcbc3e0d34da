/*
 * Expands one tank record into an immutable list of sensor handles, one for each entry of
 * CachePolicy.indices and in that order.
 */
package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.CachePolicy;
import app.tank.sensor.TankRecord;

/**
 * Function that maps a device to its tank sensors.
 */
public final class FluidTankSensorsMapper implements io.reactivex.functions.Function {
	public static final FluidTankSensorsMapper INSTANCE = new FluidTankSensorsMapper();

	public FluidTankSensorsMapper() {
		super();
	}

	@Override
	public final Object apply(final Object record) {
		TankRecord device = (TankRecord) record;
		// Each index is cast to Integer, so the index collection must hold Integers, and an empty
		// collection gives an empty list.
		return com.google.common.collect.FluentIterable.from(CachePolicy.indices)
			.transform(position -> DeviceTankSensor.of(device, (Integer) position))
			.toList();
	}
}
