/*
 * BLE session for a fluid tank sensor, built on the Nordic BleManager. The constructor accepts
 * only FluidTank records. getGattCallback returns a ConnectedState, which keeps the write
 * characteristic if it supports read and notify, then routes its notifications to
 * temperatureCallback and enables them. fluidCallback is the data callback returned by
 * createOperations: it reports levels and enqueues a rate-limited RSSI read. Both callbacks buffer
 * readings until the device is ready. onServicesInvalidated clears all per-connection state.
 */
package app.ble.discovery;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.SystemClock;

import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import ble.motion.ConnectableSession;
import ble.motion.SessionError;

import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.data.Data;

/**
 * Session for a fluid tank sensor. Level and temperature readings that arrive before it is ready are
 * buffered and replayed once the connected state's onDeviceReady() runs.
 */
public final class FluidTankSensor extends BleSession<WeakScanCallbacks> implements ConnectableSession, MotionUuids {
    /**
     * 5 s, which is 5000 ms: the minimum gap between two RSSI read requests issued by
     * fluidCallback.
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    /**
     * Set by ConnectedState.isRequiredServiceSupported and cleared when services are invalidated.
     * While it is null, initialize() enables no notifications.
     */
    public BluetoothGattCharacteristic characteristic;
    /**
     * Holds only the latest four values received before ready. onDeviceReady() replays them once and then
     * clears them.
     */
    public int[] pendingValues;
    /**
     * Temperature counterpart of pendingValues, filled by temperatureCallback before ready and
     * replayed after the level values.
     */
    public int[] pendingTemps;
    /**
     * elapsedRealtime of the last RSSI request. Null means no request yet on this connection, so
     * the first reading after ready triggers one.
     */
    public Long lastUpdateTime = null;

    /**
     * Level handler returned by createOperations. When ready, it reports four levels and may queue
     * an RSSI read.
     */
    public final LevelDataCallback fluidCallback = new LevelDataCallback() {
        @Override
        public void onLevel(int level1, int level2, int level3, int level4) {
            if (!isReady()) {
                // Each reading before ready replaces the array, so earlier readings are lost.
                pendingValues = new int[] {level1, level2, level3, level4};
                return;
            }

            mCallbacks.onLevelsReported(mCallbacks.resolveSession(), level1, level2, level3, level4);

            // Issue a follow-up request at most once per interval
            if (lastUpdateTime == null || lastUpdateTime < SystemClock.elapsedRealtime() - timeoutMillis) {
                // For example, with the last request at 10000 ms, a reading at 14000 ms is skipped
                // (10000 < 9000 is false), while one at 15001 ms queues a new read (10000 <
                // 10001).
                no.nordicsemi.android.ble.ReadRssiRequest request = readRssi();
                request.with(new EventRelay(FluidTankSensor.this));
                request.done(new ConnectionTimeRecorder(FluidTankSensor.this));
                request.fail(new DeviceDisconnectListener(FluidTankSensor.this));
                request.enqueue();
                // The time is taken when the request is queued, not when it finishes, so a failed
                // read still blocks the next one for 5 s.
                lastUpdateTime = SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void onInvalidDataReceived(BluetoothDevice device, Data error) {
            timber.log.Timber.tag("ble_fluid").w("Invalid data received (%s): %s", device.getAddress(), error);

            // Only empty data, arriving before ready while a device is set, ends the session.
            // Every other error is only logged.
            if (error.size() == 0 && !isReady() && hasDevice()) {
                // The session is disconnected before the failure is reported, so the listener
                // hears about the failure after the disconnect was requested.
                disconnectSession();
                onSessionFailed(SessionError.InvalidProtocol);
            }
        }
    };

    /**
     * Receives notifications from the characteristic found by ConnectedState, which attaches it in
     * initialize().
     */
    public final LevelDataCallback temperatureCallback = new LevelDataCallback() {
        @Override
        public void onLevel(int level1, int level2, int level3, int level4) {
            if (!isReady()) {
                pendingTemps = new int[] {level1, level2, level3, level4};
                return;
            }

            // Temperature readings go to onLevelsChanged with this session, while fluid levels use
            // onLevelsReported.
            mCallbacks.onLevelsChanged(FluidTankSensor.this, level1, level2, level3, level4);
        }

        @Override
        public void onInvalidDataReceived(BluetoothDevice device, Data error) {
            timber.log.Timber.tag("ble_fluid").w("Invalid temperature data received (%s): %s", device.getAddress(), error);
        }
    };

    @Override
    public void onSessionFailed(SessionError error) {
        // Reads the listener once, so the null check and the call use the same reference.
        ConnectableSession.ConnectableCallbacks listener = mCallbacks.listener;
        if (listener != null) {
            listener.onFailed(this, error);
        }
    }

    @Override
    public void close() {
        // Without a device this does nothing, and the listener stays registered.
        if (!hasDevice()) return;

        super.close();
        // Once the listener is cleared, later onSessionFailed calls find null and report nothing.
        mCallbacks.listener = null;
    }

    public FluidTankSensor(Context context, TankRecord caliber) {
        super(context, caliber);
        // Any other sensor type throws IllegalArgumentException.
        com.google.common.base.Preconditions.checkArgument(caliber.getTankType() == SensorType.FluidTank);

        setGattCallbacks(new WeakScanCallbacks(this));
    }

    @Override
    public void setCallbacks(ConnectableCallbacks callback) {
        // The listener is stored on mCallbacks, read by onSessionFailed, and cleared by close().
        mCallbacks.listener = callback;
    }

    @Override
    public BleManager.BleManagerGattCallback getGattCallback() {
        // Each call creates a new ConnectedState. Its methods read and write the outer session's
        // fields, so the state outlives the callback object.
        return new ConnectedState();
    }

    @Override
    public no.nordicsemi.android.ble.callback.DataReceivedCallback createOperations() {
        return fluidCallback;
    }

    /**
     * Per-connection GATT callbacks. They find the characteristic, set up notifications, and
     * replay buffered readings.
     */
    public final class ConnectedState extends SessionCallbacks {
        /**
         * Try to discover received service and required characteristics.
         * @return True if the service with required characteristic was found, false otherwise.
         */
        @Override
        public boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            // The command and level characteristics, which the session's own handler finds.
            if (!super.isRequiredServiceSupported(gatt)) return false;
            // Runs only after the base check has passed.
            final BluetoothGattService service = gatt.getService(MotionUuids.serviceUuid);
            if (service == null) return false;

            final BluetoothGattCharacteristic characteristic = service.getCharacteristic(MotionUuids.writeUuid);
            if (characteristic == null) return false;

            // Both bits are required. For example, properties 0x12 (READ 0x02 | NOTIFY 0x10) pass,
            // while 0x02 alone fails the notify check.
            int properties = characteristic.getProperties();
            if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) == 0)
                return false;
            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0)
                return false;

            // Stored only after every check has passed.
            FluidTankSensor.this.characteristic = characteristic;
            return true;
        }

        @Override
        public void onDeviceReady() {
            autoConnect = false;
            // Readiness is reported before the buffered readings, so the listener sees the device
            // ready before any replayed values.
            mCallbacks.onDeviceReady(getBluetoothDevice());

            if (pendingValues != null) {
                mCallbacks.onLevelsReported(FluidTankSensor.this,
                        pendingValues[0], pendingValues[1], pendingValues[2], pendingValues[3]);
                // Clearing after the replay keeps a later onDeviceReady from repeating the same
                // values.
                pendingValues = null;
            }

            if (pendingTemps != null) {
                mCallbacks.onLevelsChanged(FluidTankSensor.this,
                        pendingTemps[0], pendingTemps[1], pendingTemps[2], pendingTemps[3]);
                pendingTemps = null;
            }
        }

        @Override
        public void onServicesInvalidated() {
            super.onServicesInvalidated();
            // Resetting these means a reconnect starts with no stale characteristic or buffered
            // readings, and lets the first level after ready request RSSI at once.
            characteristic = null;
            pendingValues = null;
            pendingTemps = null;
            lastUpdateTime = null;
        }

        @Override
        public void initialize() {
            // The base setup runs before the notification callback is attached.
            super.initialize();

            if (characteristic != null) {
                no.nordicsemi.android.ble.ValueChangedCallback operation = setNotificationCallback(characteristic);
                // Notifications on this characteristic are routed to temperatureCallback, not
                // fluidCallback.
                operation.with(temperatureCallback);

                no.nordicsemi.android.ble.Request enableRequest = enableNotifications(characteristic);
                enableRequest.enqueue();
            }
        }
    }
}
