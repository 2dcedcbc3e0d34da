/*
 * Success callback for a BLE request that stamps the owning FluidTankSensor's lastUpdateTime with
 * SystemClock.elapsedRealtime(), a monotonic clock that keeps counting through deep sleep.
 */
package app.ble.discovery;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

public final class ConnectionTimeRecorder implements no.nordicsemi.android.ble.callback.SuccessCallback {
    public final FluidTankSensor session;

    public ConnectionTimeRecorder(FluidTankSensor session) {
        this.session = session;
    }

    @Override
    public final void onRequestCompleted(BluetoothDevice recipient) {
        session.lastUpdateTime = SystemClock.elapsedRealtime();
    }
}
