package app.alarm.tank;

import app.ble.discovery.TankEvents;

/**
 * Registers a forwarding listener on the device events for each subscription.
 */
public final class SensorObservableSource implements k.a.t_2 {
	public final TankEvents repository;

	public SensorObservableSource(final TankEvents repository) {
		super();
		this.repository = repository;
	}

	/**
	 * The subscription is handed to the emitter before the forwarder is registered. Each
	 * subscription registers its own forwarder with the connection listeners.
	 */
	@Override
	public final void a(final k.a.s_2 emitter) {
		TankEvents repository = this.repository;
		TankDeviceRemovalForwarder observer = new TankDeviceRemovalForwarder(emitter);
		k.a.i0.d_2 subscription = new ListenerSubscription(repository, observer);

		((k.a.j0.e.e.d_2.a_2) emitter).b(subscription);
		((SensorManager) repository).connectionListeners.add(observer);
	}
}
