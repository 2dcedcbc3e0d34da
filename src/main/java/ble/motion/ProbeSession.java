package ble.motion;

import app.tank.sensor.SignalLevel;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;

public interface ProbeSession extends DeviceSession {
    void setCallbacks(ProbeCallbacks listener);
    /**
     * Declares no events, so the listener is only a marker type.
     */
    interface ProbeCallbacks {
        void onConnected(ProbeSession session);
        void onConnectionLost(ProbeSession session);
        void onError(ProbeSession session, SessionError error);
        void onPressure(ProbeSession session, Pressure pressure);
        void onSignal(ProbeSession session, SignalLevel level, long timestamp);
        void onTemperature(ProbeSession session, Temperature temperature);
        void onVoltage(ProbeSession session, int voltage);

        /** Same as onConnected, under the name the simulator calls. */
        default void onReady(ProbeSession session) {
            onConnected(session);
        }

        /** Same as onSignal, under the name the simulator calls. */
        default void onSignalLevel(ProbeSession session, SignalLevel level, long timestamp) {
            onSignal(session, level, timestamp);
        }

        /** Same as onError, for an error the simulator reports without a reason: Rejected. */
        default void onError(ProbeSession session) {
            onError(session, SessionError.Rejected);
        }
    }
}
