/*
 * A base listener for the BLE manager that logs connection progress and passes the library's event
 * names on to three overridable hooks: onConnected, onReady and onDisconnected. Readiness and
 * disconnection are logged before their hook runs, and errors go to onConnectionFailed, which only
 * logs. Bonding, service discovery, disconnecting and unsupported-device events do nothing.
 * Subclasses override the short hooks; a subclass that overrides a library method such as
 * onDeviceReady must call super, or the log line and the hook are both skipped.
 */
package app.ble.discovery;

import android.bluetooth.BluetoothDevice;

public abstract class BleSessionCallbacks implements no.nordicsemi.android.ble.BleManagerCallbacks {
    public void onConnecting(BluetoothDevice device) {
        timber.log.Timber.tag("ble_callbacks").d("Connecting to %s", device.getAddress());
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        timber.log.Timber.tag("ble_callbacks").v("Device %s is ready", device.getAddress());
        onReady(device);
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        timber.log.Timber.tag("ble_callbacks").i("Link lost with %s", device.getAddress());
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        timber.log.Timber.tag("ble_callbacks").i("Disconnected from %s", device.getAddress());
        onDisconnected(device);
    }

    /**
     * Only logs the failure; no hook follows it.
     */
    public void onConnectionFailed(BluetoothDevice device, String message, int errorCode) {
        timber.log.Timber.tag("ble_callbacks").w("Failure (%s): [%d]/%s", device.getAddress(), errorCode, message);
    }

    // The link events under the names the motion callbacks override; they do nothing here.
    public void onConnected(BluetoothDevice device) {
    }

    public void onReady(BluetoothDevice device) {
    }

    public void onDisconnected(BluetoothDevice device) {
    }

    // The library's other events, passed on to the methods above.
    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        onConnecting(device);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        onConnected(device);
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        onConnectionFailed(device, message, errorCode);
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {
    }

    @Override
    public void onBonded(BluetoothDevice device) {
    }

    @Override
    public void onBondingFailed(BluetoothDevice device) {
    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
    }
}
