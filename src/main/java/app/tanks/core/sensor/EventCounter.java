/*
 * Mutable event count passed to SensorCallback.onSensorEvent with each event.
 */
package app.tanks.core.sensor;

public final class EventCounter {
    public int count;

    public EventCounter(int i) {
        this.count = i;
    }
}
