package app.alarm.tank;

import app.ble.discovery.TankEvents;
import app.tank.sensor.TankRecord;

/**
 * Hands each newly added device to a subscriber: SensorManager reports it through onStop on its
 * first connect after attachDevice(record, true).
 */
public final class TankDeviceAddedForwarder extends TankEvents.TankEventsAdapter implements TankEvents.Listener {
    public final io.reactivex.ObservableEmitter<TankRecord> emitter;

    public TankDeviceAddedForwarder(io.reactivex.ObservableEmitter<TankRecord> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onStop(TankRecord info) {
        emitter.onNext(info);
    }
}
