/*
 * Logs at debug level, under the "network" tag, that the given sensor's configuration was
 * published; the sensor is printed in its string form.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

public final class SensorConfigPublishedAction implements io.reactivex.functions.Action {
    public final DeviceTankSensor sensor;

    @Override
    public final void run() {
        DeviceTankSensor sensor = this.sensor;
        timber.log.Timber.tag("network").d("Published sensor configuration of (%s)", sensor);
    }

    public SensorConfigPublishedAction(DeviceTankSensor sensor) {
        this.sensor = sensor;
    }
}
