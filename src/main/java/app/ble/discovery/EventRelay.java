/*
 * Receives RSSI readings for a FluidTankSensor and forwards each one, converted with
 * SignalLevel.fromRssi, to the listener held by the session's entryLoader. Readings that arrive
 * before the session reports ready are dropped, and so are readings that arrive while no listener
 * is set.
 */
package app.ble.discovery;

import android.bluetooth.BluetoothDevice;

import ble.motion.ConnectableSession;
import app.tank.sensor.SignalLevel;

public final class EventRelay implements no.nordicsemi.android.ble.callback.RssiCallback {
    public final FluidTankSensor session;

    public EventRelay(FluidTankSensor session) {
        this.session = session;
    }

    @Override
    public final void onRssiRead(BluetoothDevice recipient, int rssi) {
        if (session.isReady()) {
            WeakScanCallbacks scanCallbacks = session.entryLoader;
            SignalLevel level = SignalLevel.fromRssi(rssi);
            ConnectableSession.ConnectableCallbacks listeners = scanCallbacks.listener;
            if (listeners != null) {
                listeners.onDataReceived(session, level);
            }
        }
    }
}
