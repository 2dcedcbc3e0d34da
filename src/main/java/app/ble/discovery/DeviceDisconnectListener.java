package app.ble.discovery;

import android.bluetooth.BluetoothDevice;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor

public final class DeviceDisconnectListener implements r.a.a.a.p0.d_2 {
    public final FluidTankSensor connection;

    /**
     * On disconnect, drops the connection's pending request whatever the status.
     */
    @Override
    public final void a(final BluetoothDevice device, final int status) {
        connection.pendingRequest = null;
    }
}
