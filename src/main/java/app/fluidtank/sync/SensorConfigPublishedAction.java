package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

/**
 * Logs the sensor whose configuration was published.
 */
public final class SensorConfigPublishedAction implements k.a.i0.a_2 {
    public final DeviceTankSensor sensor;

    @Override
    public final void run() {
        DeviceTankSensor sensor = this.sensor;
        w.a.a_2.a("network").a("Published sensor configuration of (%s)", sensor);
    }

    public SensorConfigPublishedAction(DeviceTankSensor sensor) {
        this.sensor = sensor;
    }
}
