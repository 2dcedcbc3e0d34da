/*
 * A SensorSource that does nothing. readValue completes at once for any argument, getState always
 * returns 1, and listeners are neither stored nor notified.
 */
package app.device.monitor;

import g.a.a.o0.a.sensorstate.SensorSource;

public final class NoOpSensorSource implements SensorSource {
    public NoOpSensorSource() {
    }

    @Override
    public io.reactivex.Completable readValue(int n) {
        return io.reactivex.Completable.complete();
    }

    @Override
    public int getState() {
        return 1;
    }

    @Override
    public void addListener(SensorSource.StateListener stateListener) {
    }

    @Override
    public void removeListener(SensorSource.StateListener stateListener) {
    }
}
