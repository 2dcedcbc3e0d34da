/*
 * Turns the Bluetooth adapter on or off as an RxJava Completable that finishes once the monitored
 * state matches the requested one. subscribe reads the current state from the monitor, registers a
 * StateReachedListener before asking the platform adapter for the change, and removes that
 * listener through setCancellable. Completion for a real change comes later from the listener, not
 * from this method.
 */
package app.ble.discovery;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothStateSetter implements io.reactivex.CompletableOnSubscribe {
    public final BluetoothStateMonitor adapter;
    public final int targetState;

    public BluetoothStateSetter(BluetoothStateMonitor adapter, int targetState) {
        this.adapter = adapter;
        this.targetState = targetState;
    }

    @Override
    public final void subscribe(final io.reactivex.CompletableEmitter callback) {
        RuntimeException error;
        int currentState = this.adapter.getState();
        // The error message ties -1 to missing BLE hardware, so the Completable fails without
        // touching the adapter.
        if (currentState == -1) {
            error = new UnsupportedOperationException("BLE hardware is unsupported");
            callback.onError(error);
        } else {
            // Equal states complete at once. For example, a target of 1 while the monitor already
            // reports 1 goes straight to onComplete.
            if (this.targetState != currentState) {
                // The listener is added before enable or disable is called, so a state change that
                // arrives quickly is not missed.
                final StateReachedListener listener = new StateReachedListener(this.targetState, callback);
                this.adapter.addStateListener(listener);
                callback.setCancellable(() -> this.adapter.removeStateListener(listener));
                boolean operationSuccessful;
                BluetoothAdapter bluetoothAdapter;
                // A target of 1 calls enable() and any other target calls disable(); a null
                // default adapter counts as a failed request.
                if (this.targetState == 1) {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    operationSuccessful = bluetoothAdapter != null && bluetoothAdapter.enable();
                } else {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    operationSuccessful = bluetoothAdapter != null && bluetoothAdapter.disable();
                }

                // Only a refused request errors here. On success the method returns without
                // completing and leaves completion to the listener.
                if (!operationSuccessful) {
                    error = new RuntimeException("Failed to change bluetooth state");
                    callback.onError(error);
                }
                return;
            }

            callback.onComplete();
        }
    }
}
