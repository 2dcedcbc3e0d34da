package app.alarm.tank;

import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.SensorKey;
import ble.motion.DeviceSession;
import ble.motion.MotionSession;

/**
 * Function that maps a direction to the sensor key of the session's device.
 */
public final class ReadingMapper implements com.google.common.base.Function {
	public final MotionSession source;

	public ReadingMapper(MotionSession sensor) {
		super();
		this.source = sensor;
	}

	/**
	 * Every direction is paired with the info of the one session given at construction, so all
	 * keys share that device.
	 */
	@Override
	public final Object apply(Object input) {
		DeviceSession sensor = this.source;
		Direction direction = (Direction) input;
		return SensorKey.of(sensor.getInfo(), direction);
	}
}
