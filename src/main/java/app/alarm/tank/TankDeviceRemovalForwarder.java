package app.alarm.tank;

import app.ble.discovery.TankEvents;
import app.tank.sensor.TankRecord;

/**
 * Hands each removed device to a subscriber: SensorManager.detachDevice reports it through
 * onConnected.
 */
public final class TankDeviceRemovalForwarder extends TankEvents.TankEventsAdapter {
    public final io.reactivex.ObservableEmitter<TankRecord> emitter;

    public TankDeviceRemovalForwarder(io.reactivex.ObservableEmitter<TankRecord> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onConnected(TankRecord info) {
        emitter.onNext(info);
    }
}
