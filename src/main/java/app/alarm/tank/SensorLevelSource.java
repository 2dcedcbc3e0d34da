/*
 * Exposes tank events as an Observable: each subscription creates a forwarder bound to its
 * emitter, registers its removal on cancellation, then adds it to the store's listener list.
 */
package app.alarm.tank;

import app.ble.discovery.TankEvents;

/**
 * Registers a forwarder for each subscriber with the {@link TankEvents} store.
 */
public final class SensorLevelSource implements io.reactivex.ObservableOnSubscribe {

    public final TankEvents store;

    public SensorLevelSource(final TankEvents store) {
        this.store = store;
    }

    @Override public final void subscribe(final io.reactivex.ObservableEmitter emitter) {
        final TankDeviceAddedForwarder handler = new TankDeviceAddedForwarder(emitter);
        // Cancellation is set before the handler is added, and the store must be a
        // TankEventDispatcher for the cast to succeed.
        emitter.setCancellable(new RegistrationDisposable(store, handler));
        ((TankEventDispatcher) store).listeners.add(handler);
    }
}
