/*
 * Adapts a sensor registry listener to an RxJava emitter, so each changed registry state is
 * emitted as the next item of the stream.
 */
package app.alarm.tank;

import app.tank.sensor.SensorRegistry;
import app.tank.sensor.TankRegistry;

public final class ObserverListener implements SensorRegistry.SensorListener {
	public final io.reactivex.ObservableEmitter emitter;

	public ObserverListener(io.reactivex.ObservableEmitter emitter) {
		super();
		this.emitter = emitter;
	}

	@Override
	public final void onSensorChanged(TankRegistry state) {
		this.emitter.onNext(state);
	}
}
