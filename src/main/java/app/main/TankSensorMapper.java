/*
 * Function that gets a DeviceTankSensor's sensor from the App's SensorConfigRepository via
 * obtainSensor and passes it to App.wrapSensorSource, returning that result.
 */
package app.main;

import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.SensorConfigRepository;

public final class TankSensorMapper implements androidx.arch.core.util.Function {
    public final App app;
    @Override
    public final Object apply(Object object) {
        return this.app.wrapSensorSource(((SensorConfigRepository) this.app.sensorConfigRepository).obtainSensor((DeviceTankSensor)object));
    }
    public TankSensorMapper(App app) {
        this.app = app;
    }
}
