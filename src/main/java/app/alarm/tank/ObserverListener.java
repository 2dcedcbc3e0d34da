package app.alarm.tank;

import app.tank.sensor.SensorRegistry;
import app.tank.sensor.TankRegistry;

public final class ObserverListener implements SensorRegistry.SensorListener {
	public final k.a.s_2 emitter;

	public ObserverListener(k.a.s_2 emitter) {
		super();
		this.emitter = emitter;
	}

	/**
	 * Forwards every registry update unchanged to the subscriber's emitter via e.
	 */
	@Override
	public final void onSensorChanged(TankRegistry state) {
		((k.a.j0.e.e.d_2.a_2) this.emitter).e(state);
	}
}
