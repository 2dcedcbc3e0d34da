/*
 * For each subscriber, wraps the emitter in an ObserverListener and arranges for disposal to
 * remove that same listener from the registry. It then registers the listener, so each registry
 * change is emitted.
 */
package app.alarm.tank;

import app.tank.sensor.SensorRegistry;

public final class TankStreamSubscriber implements io.reactivex.ObservableOnSubscribe {
	public final SensorRegistry source;

	public TankStreamSubscriber(final SensorRegistry source) {
		super();
		this.source = source;
	}

	@Override
	public final void subscribe(final io.reactivex.ObservableEmitter emitter) {
		SensorRegistry source = this.source;
		SensorRegistry.SensorListener observer = new ObserverListener(emitter);
		io.reactivex.functions.Cancellable subscription = () -> source.removeListener(observer);

		// The cancellable closes over this subscriber's listener, so disposing one subscription
		// leaves the listeners of other subscribers registered.
		emitter.setCancellable(subscription);
		source.addListener(observer);
	}
}
