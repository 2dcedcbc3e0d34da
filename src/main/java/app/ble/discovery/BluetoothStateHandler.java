/*
 * Acts on on/off reports from a Bluetooth state source: value 1 resumes scanning on a manager that
 * was started, 0 pauses it, and other values such as -1 are ignored.
 */
package app.ble.discovery;

import g.a.a.o0.a.sensorstate.SensorSource;

public final class BluetoothStateHandler implements SensorSource.StateListener {
    public final BleDiscoveryManager controller;

    public BluetoothStateHandler(BleDiscoveryManager controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(int state) {
        timber.log.Timber.tag("ble_discovery").v("Bluetooth state changed to %d", state);
        if (state == 1 && controller.started) {
            controller.startScan();
        } else if (state == 0) {
            controller.pauseScanning();
        }
    }
}
