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

import r.a.a.a.m0;
import r.a.a.a.o0;

/**
 * Session for a fluid tank sensor. Level and temperature readings that arrive while z is false are
 * buffered and replayed once the connected state's u() runs.
 */
public final class FluidTankSensor extends BleSession<WeakScanCallbacks> implements ConnectableSession, MotionUuids {
    /**
     * 5 seconds, so 5000 ms: the minimum gap between follow-up requests sent from fluidCallback.
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    public BluetoothGattCharacteristic characteristic;
    /**
     * Holds only the latest four values received while z was false. u() replays them once and then
     * clears them.
     */
    public int[] pendingValues;
    public int[] pendingTemps;
    public Long lastUpdateTime = null;

    public final LevelDataCallback fluidCallback = new LevelDataCallback() {
        @Override
        public void onLevel(int level1, int level2, int level3, int level4) {
            // Earlier buffered readings are overwritten, so only the newest set is replayed.
            if (!z) {
                pendingValues = new int[] {level1, level2, level3, level4};
                return;
            }

            u.onLevelsReported(u.resolveSession(), level1, level2, level3, level4);

            // Issue a follow-up request at most once per interval
            if (lastUpdateTime == null || lastUpdateTime < SystemClock.elapsedRealtime() - timeoutMillis) {
                r.a.a.a.d0 request = new r.a.a.a.d0(27);
                request.a = FluidTankSensor.this;
                request.g = new FluidRequestValueCallback(FluidTankSensor.this);
                request.d = new FluidRequestSuccessCallback(FluidTankSensor.this);
                request.e = new FluidRequestFailCallback(FluidTankSensor.this);
                request.a();
                // Taken right after issuing the request, so the next request waits a full interval
                // from this moment.
                lastUpdateTime = SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void a(BluetoothDevice device, r.a.a.a.q0.a_2 error) {
            w.a.a_2.a("ble_fluid").l("Invalid data received (%s): %s", device.getAddress(), error);

            // Only error code 0, arriving while z is false and F() is true, ends the session.
            // Every other error is only logged.
            if (error.a() == 0 && !z && F()) {
                D();
                onSessionFailed(SessionError.InvalidProtocol);
            }
        }
    };

    public final LevelDataCallback temperatureCallback = new LevelDataCallback() {
        @Override
        public void onLevel(int level1, int level2, int level3, int level4) {
            if (!z) {
                pendingTemps = new int[] {level1, level2, level3, level4};
                return;
            }

            u.onLevelsChanged(FluidTankSensor.this, level1, level2, level3, level4);
        }

        @Override
        public void a(BluetoothDevice device, r.a.a.a.q0.a_2 error) {
            w.a.a_2.a("ble_fluid").l("Invalid temperature data received (%s): %s", device.getAddress(), error);
        }
    };

    @Override
    public void onSessionFailed(SessionError error) {
        ConnectableSession.ConnectableCallbacks listener = u.mListener;
        if (listener != null) {
            listener.onFailed(this, error);
        }
    }

    @Override
    public void close() {
        // When F() is false this does nothing, and the listener stays registered.
        if (!F()) return;

        super.close();
        // Cleared after super.close(), so any listener calls made during super.close() still reach
        // it.
        u.mListener = null;
    }

    public FluidTankSensor(Context context, TankRecord caliber) {
        super(context, caliber);
        // The record must be of type FluidTank.
        e.g.a.c.a_2.f(caliber.getTankType() == SensorType.FluidTank);

        u = new WeakScanCallbacks(this);
    }

    @Override
    public void setCallbacks(ConnectableCallbacks callback) {
        u.mListener = callback;
    }

    @Override
    public r.a.a.a.v_2<WeakScanCallbacks>.d_2 C() {
        return new ConnectedState();
    }

    @Override
    public r.a.a.a.p0.b_2 createOperations() {
        // Only the level callback is returned here. temperatureCallback is attached separately in
        // p().
        return fluidCallback;
    }

    public final class ConnectedState extends SessionCallbacks {
        /**
         * Try to discover received service and required characteristics.
         * @return True if the service with required characteristic was found, false otherwise.
         */
        @Override
        public boolean q(BluetoothGatt gatt) {
            final BluetoothGattService service = gatt.getService(MotionUuids.serviceUuid);
            if (service == null) return false;

            final BluetoothGattCharacteristic characteristic = service.getCharacteristic(MotionUuids.writeUuid);
            if (characteristic == null) return false;

            // Both READ and NOTIFY bits are required. A characteristic with only one of them is
            // rejected.
            int properties = characteristic.getProperties();
            if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) == 0)
                return false;
            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0)
                return false;

            // Stored only on success, so p() sees null when discovery fails.
            FluidTankSensor.this.characteristic = characteristic;
            return true;
        }

        @Override
        public void u() {
            W = false;
            u.b(r_3.getDevice());

            // Buffered readings are replayed and then dropped, so they are not reported twice.
            if (pendingValues != null) {
                u.onLevelsReported(FluidTankSensor.this,
                        pendingValues[0], pendingValues[1], pendingValues[2], pendingValues[3]);
                pendingValues = null;
            }

            if (pendingTemps != null) {
                u.onLevelsChanged(FluidTankSensor.this,
                        pendingTemps[0], pendingTemps[1], pendingTemps[2], pendingTemps[3]);
                pendingTemps = null;
            }
        }

        @Override
        public void t() {
            // Resets everything, so the next connection starts with no buffered readings and no
            // throttle.
            super.t();
            characteristic = null;
            pendingValues = null;
            pendingTemps = null;
            lastUpdateTime = null;
        }

        @Override
        public void p() {
            super.p();

            // Notifications are set up only when q() found a usable characteristic.
            if (characteristic != null) {
                m0 operation = A(characteristic);
                // The temperature callback is attached before the enable request is issued.
                operation.a = temperatureCallback;

                r.a.a.a.e0 enableRequest = new o0(13, characteristic);
                enableRequest.a = FluidTankSensor.this;
                enableRequest.a();
            }
        }
    }
}
