/*
 * Callbacks for a changed set of sensor keys and for one sensor's events.
 */
package app.tanks.core.sensor;

import java.util.Set;

public interface SensorCallback {
    void onSensorsChanged(Set<SensorKey> set);

    void onSensorEvent(SensorKey sensorKey, EventCounter aCounter);
}
