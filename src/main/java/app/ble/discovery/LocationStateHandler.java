/*
 * Acts on location on/off reports: value 1 resumes scanning on a manager that was started, 0
 * pauses it, and other values are ignored.
 */
package app.ble.discovery;

import app.state.callback.StateObserver;

public final class LocationStateHandler implements StateObserver.StateCallback {
    public final BleDiscoveryManager controller;

    public LocationStateHandler(BleDiscoveryManager controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(int state) {
        timber.log.Timber.tag("ble_discovery").v("Location state changed to %d", state);
        if (state == 1 && controller.started) {
            controller.startScan();
        } else if (state == 0) {
            controller.pauseScanning();
        }
    }
}
