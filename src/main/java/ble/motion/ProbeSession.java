package ble.motion;

public interface ProbeSession extends DeviceSession {
    void setCallbacks(ProbeCallbacks listener);
    /**
     * Declares no events, so the listener is only a marker type.
     */
    interface ProbeCallbacks {}
}
