/*
 * Defers a sensor stream lookup: nothing is resolved at construction. Each call looks up the
 * sensor's config for the key and returns the observable for it.
 */
package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.TankSensorListeners;

import java.util.concurrent.Callable;

/**
 * Callable that obtains an observable for a sensor.
 */
public final class SensorCallable implements Callable {
	public final TankSensorListeners source;
	public final DeviceTankSensor key;

	public SensorCallable(TankSensorListeners source, DeviceTankSensor key) {
		super();
		this.source = source;
		this.key = key;
	}

	@Override
	public final Object call() {
		TankSensorListeners source = this.source;
		DeviceTankSensor key = this.key;
		// The source must actually be a SensorConfigRepository; any other implementation fails
		// here with a ClassCastException.
		SensorConfigRepository repository = (SensorConfigRepository) source;
		// observe receives the result of obtainSensor, not the key itself.
		return repository.observe(repository.obtainSensor(key));
	}
}
