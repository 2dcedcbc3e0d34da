/*
 * Tracks whether the Bluetooth adapter is on and tells registered listeners when that changes, as
 * 1 for on and 0 for any other state. The broadcast receiver exists only while at least one
 * listener is registered and an adapter is present. The first listener takes a snapshot of the
 * current state, and removing the last one unregisters the receiver. While unsubscribed, getState
 * reads the adapter directly. readValue accepts only 1 or 0 and returns a Completable whose body
 * is a BluetoothStateSetter.
 */
package app.ble.discovery;

import com.google.common.base.Preconditions;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;

import g.a.a.o0.a.sensorstate.SensorSource;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BluetoothStateMonitor implements SensorSource {
    public final Context context;
    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners while onStateChanged is
     * iterating over them.
     */
    public final Collection<StateListener> listeners;

    public BroadcastReceiver receiver;
    /**
     * -1 until the first listener arrives; after that it holds the last value reported (1 or 0),
     * or -1 when there is no adapter.
     */
    public int state = -1;

    public BluetoothStateMonitor(Context context) {
        this.context = new ContextWrapper(context);
        this.listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public io.reactivex.Completable readValue(int value) {
        // Any other value throws IllegalArgumentException before a Completable is created.
        Preconditions.checkArgument(value == 1 || value == 0);
        BluetoothStateSetter setter = new BluetoothStateSetter(this, value);
        return io.reactivex.Completable.create(setter);
    }

    @Override
    public void addListener(StateListener listener) {
        // Only the first listener takes the snapshot; later ones rely on the receiver's updates.
        if (listeners.isEmpty()) {
            state = getAdapterState();
        }
        listeners.add(listener);

        // Without an adapter no receiver is registered, so getState keeps returning -1 through
        // getAdapterState.
        if (receiver == null && BluetoothAdapter.getDefaultAdapter() != null) {
            timber.log.Timber.tag("ble_state").d("Subscribing to bluetooth state");
            receiver = new AdapterStateReceiver();
            context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    @Override
    public void removeListener(StateListener listener) {
        listeners.remove(listener);

        // Removing a listener that was never added still unregisters the receiver if the
        // collection is then empty.
        if (listeners.isEmpty() && receiver != null) {
            timber.log.Timber.tag("ble_state").d("Unsubscribing from bluetooth state");
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Alias of addListener.
     */
    public void addStateListener(StateListener listener) {
        addListener(listener);
    }

    /**
     * Alias of removeListener.
     */
    public void removeStateListener(StateListener listener) {
        removeListener(listener);
    }

    @Override
    public int getState() {
        // Unsubscribed, the cached state may be stale, so the adapter is read instead.
        if (receiver == null) {
            return getAdapterState();
        }
        return state;
    }

    // 1 when enabled, 0 when disabled, -1 when there is no adapter
    public static int getAdapterState() {
        final boolean hasAdapter = BluetoothAdapter.getDefaultAdapter() != null;
        return hasAdapter
                ? (BluetoothAdapter.getDefaultAdapter() != null
                && BluetoothAdapter.getDefaultAdapter().isEnabled()
                ? 1
                : 0)
                : -1;
    }

    public class AdapterStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 10);
            BluetoothStateMonitor.this.onStateChanged(state);
        }
    }

    private void onStateChanged(int adapterState) {
        timber.log.Timber.tag("ble_state").d("Adapter state changed: %s", adapterStateName(adapterState));

        // TURNING_ON and TURNING_OFF both collapse to 0. Example: starting at 0, the sequence OFF,
        // TURNING_ON, ON notifies once, with 1.
        final int state = adapterState == BluetoothAdapter.STATE_ON ? 1 : 0;

        // A repeat of the same collapsed value notifies no one.
        if (this.state != state) {
            this.state = state;
            timber.log.Timber.tag("ble_state").d("Bluetooth state changed: %d", this.state);
            for (StateListener listener : this.listeners) {
                listener.onStateChanged(this.state);
            }
        }
    }

    private static String adapterStateName(int adapterState) {
        return adapterState == BluetoothAdapter.STATE_ON
                ? "ON"
                : adapterState == BluetoothAdapter.STATE_OFF
                ? "OFF"
                : adapterState == BluetoothAdapter.STATE_TURNING_ON
                ? "TURNING ON"
                : adapterState == BluetoothAdapter.STATE_TURNING_OFF
                ? "TURNING OFF"
                : "UNKNOWN (" + adapterState + ")";
    }
}
