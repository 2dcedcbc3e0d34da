/*
 * When run, drops the held sensor from the store's retrySensors. Each action holds one sensor
 * reference, so each sensor needs an instance of its own.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.reactivex.functions.Action;

public final class SensorRemovalAction implements Action {
    public final FluidTankSyncService store;
    public final DeviceTankSensor sensor;

    public SensorRemovalAction(final FluidTankSyncService store, final DeviceTankSensor sensor) {
        super();
        this.store = store;
        this.sensor = sensor;
    }

    @Override
    public final void run() {
        this.store.retrySensors.remove(this.sensor);
    }
}
