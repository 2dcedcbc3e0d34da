package app.ble.discovery;

import android.bluetooth.BluetoothDevice;

/**
 * Default callbacks only log. Overrides should call super to keep the log lines.
 */
public abstract class BleSessionCallbacks implements r.a.a.a.w_2 {
    /**
     * Not an override; subclasses or callers must invoke it themselves.
     */
    public void onConnecting(BluetoothDevice device) {
        w.a.a_2.a("ble_callbacks").a("Connecting to %s", device.getAddress());
    }

    @Override
    public void b(BluetoothDevice device) {
        w.a.a_2.a("ble_callbacks").k("Device %s is ready", device.getAddress());
    }

    @Override
    public void o(BluetoothDevice device) {
        w.a.a_2.a("ble_callbacks").f("Link lost with %s", device.getAddress());
    }

    @Override
    public void g(BluetoothDevice device) {
        w.a.a_2.a("ble_callbacks").f("Disconnected from %s", device.getAddress());
    }

    /**
     * Also not an override; logs the address, error code and message.
     */
    public void onConnectionFailed(BluetoothDevice device, String message, int errorCode) {
        w.a.a_2.a("ble_callbacks").l("Failure (%s): [%d]/%s", device.getAddress(), errorCode, message);
    }
}
