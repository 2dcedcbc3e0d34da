/*
 * For every subscriber, wraps its emitter in a removal forwarder and adds that forwarder to the
 * sensor manager's connection listeners. A ListenerSubscription for the pair is set as the
 * emitter's cancellable, so disposing the subscription detaches it.
 */
package app.alarm.tank;

import app.ble.discovery.TankEvents;

/**
 * Registers a forwarding listener on the device events for each subscription.
 */
public final class SensorObservableSource implements io.reactivex.ObservableOnSubscribe {
	public final TankEvents repository;

	public SensorObservableSource(final TankEvents repository) {
		super();
		this.repository = repository;
	}

	@Override
	public final void subscribe(final io.reactivex.ObservableEmitter emitter) {
		TankEvents repository = this.repository;
		TankDeviceRemovalForwarder observer = new TankDeviceRemovalForwarder(emitter);
		io.reactivex.functions.Cancellable subscription = new ListenerSubscription(repository, observer);

		// The repository must be a SensorManager, since the listener is added through that cast,
		// even though the constructor accepts any TankEvents.
		emitter.setCancellable(subscription);
		((SensorManager) repository).connectionListeners.add(observer);
	}
}
