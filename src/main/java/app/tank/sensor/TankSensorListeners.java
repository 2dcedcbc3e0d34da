package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

public interface TankSensorListeners
{
    /**
     * Callbacks for a sensor reset and for a single sensor connecting.
     */
    interface Listener
    {
        void onReset();

        void onSensorConnected(DeviceTankSensor sensor);

        /** Same as onSensorConnected, under the name the home screen's import calls. */
        default void onSensorConfigChanged(DeviceTankSensor sensor) {
            onSensorConnected(sensor);
        }
    }
}
