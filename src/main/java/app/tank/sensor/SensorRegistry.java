package app.tank.sensor;

public interface SensorRegistry {

    TankRegistry getSensor();

    /** getSensor, under the name the share screen's reload reads. */
    default TankRegistry current() {
        return getSensor();
    }

    /**
     * Listeners receive the changed TankRegistry.
     */
    void addListener(SensorListener listener);

    void removeListener(SensorListener listener);

    interface SensorListener {

        void onSensorChanged(TankRegistry sensor);
    }

    /** A SensorListener, under the name the refill manager implements. */
    interface TankSensorListeners extends SensorListener {
    }
}
