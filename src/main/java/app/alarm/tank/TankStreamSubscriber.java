package app.alarm.tank;

import app.tank.sensor.SensorRegistry;

public final class TankStreamSubscriber implements k.a.t_2 {
	public final SensorRegistry source;

	public TankStreamSubscriber(final SensorRegistry source) {
		super();
		this.source = source;
	}

	@Override
	public final void a(final k.a.s_2 emitter) {
		SensorRegistry source = this.source;
		SensorRegistry.SensorListener observer = new ObserverListener(emitter);
		// Disposal removes exactly this listener. It is set on the emitter before registration, so
		// the listener can be removed as soon as it is added.
		k.a.i0.d_2 subscription = () -> source.removeListener(observer);

		((k.a.j0.e.e.d_2.a_2) emitter).b(subscription);
		source.addListener(observer);
	}
}
