/*
 * Produces, on each call, a new observable of registry states; every subscription to it registers
 * its own listener through TankStreamSubscriber.
 */
package app.alarm.tank;

import app.tank.sensor.SensorRegistry;

import java.util.concurrent.Callable;

public final class TankObservableFactory implements Callable {
	public final SensorRegistry source;

	public TankObservableFactory(final SensorRegistry source) {
		super();
		this.source = source;
	}

	@Override
	public final Object call() {
		SensorRegistry source = this.source;
		return io.reactivex.Observable.create(new TankStreamSubscriber(source));
	}
}
