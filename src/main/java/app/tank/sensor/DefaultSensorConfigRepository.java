package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

/**
 * The sensor configurations as the refill classes and the tank screens call them;
 * SensorConfigRepository implements it.
 */
public interface DefaultSensorConfigRepository {

    TankInfo obtainSensor(DeviceTankSensor sensor);

    void addListener(TankSensorListeners.Listener listener);

    /** Same as addListener. */
    default void addSensorListener(TankSensorListeners.Listener listener) {
        addListener(listener);
    }
}
