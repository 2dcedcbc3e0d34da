/*
 * When a BLE request fails, sets the connection's lastUpdateTime to null.
 */
package app.ble.discovery;

import android.bluetooth.BluetoothDevice;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor

public final class DeviceDisconnectListener implements no.nordicsemi.android.ble.callback.FailCallback {
    public final FluidTankSensor connection;

    @Override
    public final void onRequestFailed(final BluetoothDevice device, final int status) {
        connection.lastUpdateTime = null;
    }
}
