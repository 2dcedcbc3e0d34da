package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import k.a.i0.a_2;

/**
 * Drops the sensor from retrySensors each time it runs.
 */
public final class SensorRemovalAction implements a_2 {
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
