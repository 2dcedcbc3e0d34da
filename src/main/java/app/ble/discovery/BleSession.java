/*
 * Manages one BLE connection to the sensor whose address is the record's primary key, built on the
 * Nordic BLE library's manager. setEnabled resolves the device, registers a receiver for adapter
 * state changes and queues a connect; close unregisters that receiver and then disconnects or
 * closes the link. Once a link is up, SessionCallbacks checks for the service and its two
 * characteristics. initialize then queues, in this order, a notification handler, a pause, a
 * command write, an optional read, and enabling of notifications. Connect failures reach the
 * subclass through onSessionFailed, and setGattCallbacks must run before connect, which rejects a
 * session without callbacks.
 */
package app.ble.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import ble.motion.DeviceSession;
import ble.motion.SessionError;
import app.tank.sensor.TankRecord;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.Request;

public abstract class BleSession<Callbacks extends BleSessionCallbacks> extends no.nordicsemi.android.ble.LegacyBleManager<Callbacks> implements DeviceSession, MotionUuids {
    /**
     * Timeout used by connect(true); a connect that has not finished within 15 s fails, and
     * connectListener reports it.
     */
    public static final long CONNECT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15);
    /**
     * Timeout for connect(false), used together with Integer.MAX_VALUE retries, so that mode keeps
     * trying far past the 15 s limit.
     */
    public static final long LONG_TIMEOUT_MS = TimeUnit.DAYS.toMillis(400);

    public final Context context;
    public final TankRecord config;

    /**
     * Non-null only while a session is open; hasDevice on this field gates setEnabled, close,
     * connect and disconnectSession.
     */
    public BluetoothDevice device;
    /**
     * Set from setEnabled's argument and cleared in onDeviceReady; initialize reads it to decide
     * whether to queue the extra read.
     */
    public boolean autoConnect;
    /**
     * Registered at most once per open session and unregistered and nulled in close.
     */
    public BroadcastReceiver stateReceiver;
    /**
     * Filled by isRequiredServiceSupported and cleared by onServicesInvalidated, together with
     * notifyCharacteristic.
     */
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;

    public final BleManager.BleManagerGattCallback callbacks;

    /**
     * The callbacks given to setGattCallbacks, under the name the sessions read.
     */
    public Callbacks entryLoader;

    public BleSession(Context context, TankRecord config) {
        super(context);
        this.context = context;
        this.config = config;
        this.callbacks = createCallbacks();
    }

    /**
     * Overridable factory for the GATT handler; the constructor and getGattCallback each call it.
     */
    public BleManager.BleManagerGattCallback createCallbacks() {
        return new SessionCallbacks();
    }

    /**
     * The library asks for the handler while its constructor runs, before the fields above are set.
     */
    @Override
    protected BleManager.BleManagerGattCallback getGattCallback() {
        return createCallbacks();
    }

    @Override
    public void setGattCallbacks(no.nordicsemi.android.ble.BleManagerCallbacks callbacks) {
        super.setGattCallbacks(callbacks);
        // Copied after super so entryLoader holds the same object the library stored in
        // mCallbacks.
        entryLoader = mCallbacks;
    }

    @Override
    public final TankRecord getInfo() {
        return config;
    }

    public abstract void onSessionFailed(SessionError error);

    public abstract no.nordicsemi.android.ble.callback.DataReceivedCallback createOperations();

    public final boolean hasDevice() {
        return device != null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Repeat calls while a device is held do nothing, so a session opens only once until
        // close.
        if (hasDevice()) {
            return;
        }
        timber.log.Timber.tag("ble_session").i("Starting session to %s", config.getTankIdentifier());
        // An address that fails the check reports Rejected and leaves device null, so a later call
        // may try again.
        if (!BluetoothAdapter.checkBluetoothAddress(config.getPrimaryKey())) {
            onSessionFailed(SessionError.Rejected);
            return;
        }
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(config.getPrimaryKey());
        // The null check keeps a single registration of the receiver for this session.
        if (stateReceiver == null) {
            stateReceiver = new BluetoothStateReceiver();
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
        // enabled also picks the connect mode: true gives the 15 s timeout, false gives unbounded
        // retries.
        autoConnect = enabled;
        connect(enabled);
    }

    @Override
    public void close() {
        // Without a device there is nothing to tear down.
        if (!hasDevice()) {
            return;
        }
        if (stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        // device is cleared only after this call, because disconnectSession requires hasDevice to
        // be true.
        disconnectSession();
        device = null;
        timber.log.Timber.tag("ble_session").i("Closing session to %s", config.getTankIdentifier());
    }

    /**
     * Throws IllegalStateException without a device and NullPointerException when setGattCallbacks
     * was never called; failures of the queued request go to connectListener.
     */
    public final void connect(boolean timeout) {
        com.google.common.base.Preconditions.checkState(hasDevice());
        timber.log.Timber.tag("ble_session").i("Connecting session to %s", config.getTankIdentifier());
        BluetoothDevice target = device;
        Objects.requireNonNull(mCallbacks, "Set callbacks using setGattCallbacks(E callbacks) before connecting");
        Objects.requireNonNull(target, "Bluetooth device not specified");
        no.nordicsemi.android.ble.ConnectRequest request = connect(target);
        request.fail(connectListener);
        // Auto-connect is requested on every connect, whatever the timeout argument.
        request.useAutoConnect(true);
        long timeoutMs;
        if (timeout) {
            timeoutMs = CONNECT_TIMEOUT_MS;
        } else {
            // Without a timeout the connection is retried indefinitely
            request.retry(Integer.MAX_VALUE);
            timeoutMs = LONG_TIMEOUT_MS;
        }
        request.timeout(timeoutMs);
        request.enqueue();
        // A disconnected state after queuing means the connect did not start. The receiver below
        // reconnects once the adapter reports STATE_ON.
        if (getConnectionState() == 0) {
            // failed to start due to bluetooth adapter failure, will try to restore when will become on
            timber.log.Timber.tag("ble_session").i("Connection to %s has failed, awaiting for BT adapter", config.getTankIdentifier());
        }
    }

    /**
     * A live link gets a queued disconnect request; otherwise the library's own close runs
     * directly, since this class's close would call back into this method.
     */
    public final void disconnectSession() {
        com.google.common.base.Preconditions.checkState(hasDevice());
        timber.log.Timber.tag("ble_session").i("Disconnecting session to %s", config.getTankIdentifier());
        if (isConnected()) {
            disconnect().enqueue();
        } else {
            super.close();
        }
    }

    /**
     * Maps a failed connect status to a SessionError: -5 gives Timeout, -100 gives
     * BluetoothDisabled, any other status gives Rejected, and the result goes to onSessionFailed.
     */
    public final no.nordicsemi.android.ble.callback.FailCallback connectListener = new no.nordicsemi.android.ble.callback.FailCallback() {
        @Override
        public void onRequestFailed(BluetoothDevice device, int status) {
            timber.log.Timber.tag("ble_session").w("Connect to %s failed %d", device.getAddress(), status);
            SessionError error;
            switch (status) {
                case -5:
                    error = SessionError.Timeout;
                    break;
                case -100:
                    error = SessionError.BluetoothDisabled;
                    break;
                default:
                    error = SessionError.Rejected;
                    break;
            }
            onSessionFailed(error);
        }
    };

    public class SessionCallbacks extends BleManager.BleManagerGattCallback {
        /**
         * Finds the sensor service, with the characteristic that takes commands and the one that
         * notifies readings.
         */
        @Override
        public boolean isRequiredServiceSupported(android.bluetooth.BluetoothGatt gatt) {
            final android.bluetooth.BluetoothGattService service = gatt.getService(serviceUuid);
            // A device without the service is rejected by the library as not supported.
            if (service == null) return false;
            writeCharacteristic = service.getCharacteristic(characteristicUuid);
            notifyCharacteristic = service.getCharacteristic(notifyUuid);
            // Both characteristics are required; either one missing rejects the device.
            return writeCharacteristic != null && notifyCharacteristic != null;
        }

        @Override
        public void onDeviceReady() {
            // Clearing it makes initialize on a later connection skip the read of the notify
            // characteristic until setEnabled sets it again.
            BleSession.this.autoConnect = false;
            BleSession.this.mCallbacks.onDeviceReady(BleSession.this.getBluetoothDevice());
        }

        @Override
        public void onServicesInvalidated() {
            writeCharacteristic = null;
            notifyCharacteristic = null;
        }

        @Override
        public void initialize() {
            // The handler is registered before notifications are enabled, so the first
            // notification already has a parser from createOperations.
            BleSession.this.setNotificationCallback(notifyCharacteristic).with(createOperations());
            Request sleepRequest = BleSession.this.sleep(1000L);
            sleepRequest.enqueue();

            BluetoothGattCharacteristic characteristic = writeCharacteristic;
            no.nordicsemi.android.ble.data.Data packet = commandPacket;
            // With no command packet the write is queued with a null value and length 0.
            byte[] value = packet != null ? packet.getValue() : null;
            Request writeRequest = BleSession.this.writeCharacteristic(characteristic, value, 0, value != null ? value.length : 0,
                    characteristic != null ? characteristic.getWriteType() : 2);
            writeRequest.enqueue();

            if (autoConnect) {
                // Make a small delay before the other operations
                Request delayRequest = BleSession.this.sleep(500L);
                delayRequest.enqueue();
                // The read result goes through a separate callback from createOperations, so it is
                // parsed the same way as notifications.
                no.nordicsemi.android.ble.ReadRequest readRequest = BleSession.this.readCharacteristic(notifyCharacteristic);
                readRequest.with(createOperations());
                readRequest.enqueue();
            }
            Request notifyRequest = BleSession.this.enableNotifications(notifyCharacteristic);
            notifyRequest.enqueue();
        }
    }

    public class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to 10, STATE_OFF, so it falls through to the ignored case.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 10);
            switch (state) {
                // 12 is STATE_ON; an open session reconnects in unbounded-retry mode, whatever
                // mode setEnabled first used.
                case 12:
                    if (hasDevice()) {
                        // The device was already set. Restoring previous state.
                        BleSession.this.connect(false);
                    }
                    break;
                default:
                    // ignore
            }
        }
    }

    @Override
    public final void log(int priority, String message) {
        timber.log.Timber.tag("ble_nrf").log(priority, message);
    }
}
