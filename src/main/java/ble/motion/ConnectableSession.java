/*
 * Session contract for a connectable device. Its client callbacks cover start, failure and stop,
 * signal strength as a SignalLevel, and two reports of four integer values. EventRelay calls
 * onDataReceived with a level converted from RSSI.
 */
package ble.motion;

import app.tank.sensor.SignalLevel;

public interface ConnectableSession extends DeviceSession {
    void setCallbacks(ConnectableCallbacks listener);

    interface ConnectableCallbacks {
        void onStarted(ConnectableSession session);
        void onFailed(ConnectableSession session, SessionError reason);
        void onStopped(ConnectableSession session);

        void onDataReceived(ConnectableSession session, SignalLevel rssi);
        void onLevelsReported(ConnectableSession session, int rssi, int horizontalRssi,
                              int clockwiseRssi, int horizontalClockwiseRssi);

        void onLevelsChanged(ConnectableSession session,
                             int clockwiseRssi, int horizontalClockwiseRssi,
                             int counterClockwiseRssi, int horizontalCounterClockwiseRssi);
    }
}
