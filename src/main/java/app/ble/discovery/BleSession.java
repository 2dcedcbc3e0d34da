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

import r.a.a.a.i0;
import r.a.a.a.o0;

public abstract class BleSession<Callbacks extends BleSessionCallbacks> extends r.a.a.a.v_2<Callbacks> implements DeviceSession, MotionUuids {
    /**
     * Limit for a connect started with setEnabled(true).
     */
    public static final long CONNECT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15);
    /**
     * 400 days, used when no timeout is wanted.
     */
    public static final long LONG_TIMEOUT_MS = TimeUnit.DAYS.toMillis(400);

    public final Context context;
    public final TankRecord config;

    public BluetoothDevice device;
    public boolean autoConnect;
    public BroadcastReceiver stateReceiver;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;

    public final r.a.a.a.v_2<Callbacks>.d_2 callbacks;

    public BleSession(Context context, TankRecord config) {
        super(context);
        this.context = context;
        this.config = config;
        // Built in the constructor through an overridable method, so an override must not rely on
        // subclass fields.
        this.callbacks = createCallbacks();
    }

    public r.a.a.a.v_2<Callbacks>.d_2 createCallbacks() {
        return new SessionCallbacks();
    }

    @Override
    public final TankRecord getInfo() {
        return config;
    }

    public abstract void onSessionFailed(SessionError error);

    public abstract r.a.a.a.p0.b_2 createOperations();

    /**
     * A non-null device means the session is open. setEnabled and close both key off it.
     */
    public final boolean hasDevice() {
        return device != null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Already open: repeated calls are ignored, even with a different flag.
        if (hasDevice()) {
            return;
        }
        w.a.a_2.a("ble_session").f("Starting session to %s", config.getTankIdentifier());
        // A malformed address fails the session before any receiver is registered, so close has
        // nothing to undo.
        if (!BluetoothAdapter.checkBluetoothAddress(config.getPrimaryKey())) {
            onSessionFailed(SessionError.Rejected);
            return;
        }
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(config.getPrimaryKey());
        // The receiver is registered once per open session and removed in close.
        if (stateReceiver == null) {
            stateReceiver = new BluetoothStateReceiver();
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
        // The flag also picks the connect mode: true gives the 15 s limit, false the long retrying
        // connect.
        autoConnect = enabled;
        connect(enabled);
    }

    @Override
    public void close() {
        if (!hasDevice()) {
            return;
        }
        // Unregistered before disconnecting, so an adapter-on broadcast can no longer reconnect a
        // closing session.
        if (stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        disconnect();
        // Cleared only after disconnect, which is given hasDevice() and builds on the device.
        device = null;
        w.a.a_2.a("ble_session").f("Closing session to %s", config.getTankIdentifier());
    }

    public final void connect(boolean timeout) {
        e.g.a.c.a_2.t(hasDevice());
        w.a.a_2.a("ble_session").f("Connecting session to %s", config.getTankIdentifier());
        BluetoothDevice target = device;
        Objects.requireNonNull(u, "Set callbacks using setGattCallbacks(E callbacks) before connecting");
        Objects.requireNonNull(target, "Bluetooth device not specified");
        r.a.a.a.x request = new r.a.a.a.x(2, target);
        request.o = false;
        request.a = this;
        request.i = q;
        request.g = this;
        request.e = connectListener;
        request.o = true;
        long timeoutMs;
        if (timeout) {
            timeoutMs = CONNECT_TIMEOUT_MS;
            if (request.h != null) {
                throw new IllegalStateException("Request already started");
            }
        } else {
            // Without a timeout the connection is retried indefinitely
            request.n = Integer.MAX_VALUE;
            timeoutMs = LONG_TIMEOUT_MS;
            if (request.h != null) {
                throw new IllegalStateException("Request already started");
            }
        }
        request.j = timeoutMs;
        request.a();
        // A zero D after queuing means the connect did not start. The receiver below reconnects
        // once the adapter reports STATE_ON.
        if (D == 0) {
            // failed to start due to bluetooth adapter failure, will try to restore when will become on
            w.a.a_2.a("ble_session").f("Connection to %s has failed, awaiting for BT adapter", config.getTankIdentifier());
        }
    }

    public final void disconnect() {
        e.g.a.c.a_2.t(hasDevice());
        w.a.a_2.a("ble_session").f("Disconnecting session to %s", config.getTankIdentifier());
        if (x) {
            r.a.a.a.z request = new r.a.a.a.z(3);
            request.a = this;
            request.i = q;
            request.g = this;
            request.a();
        } else {
            p();
        }
    }

    public final r.a.a.a.p0.d_2 connectListener = new r.a.a.a.p0.d_2() {
        @Override
        public void a(BluetoothDevice device, int status) {
            w.a.a_2.a("ble_session").l("Connect to %s failed %d", device.getAddress(), status);
            SessionError error;
            // Only -5 and -100 have their own errors. Every other status is reported as Rejected.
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

    public class SessionCallbacks extends r.a.a.a.v_2<Callbacks>.d_2 {
        @Override
        public void u() {
            // Clearing autoConnect makes any later p() skip the delayed read step.
            BleSession.this.autoConnect = false;
            BleSession.this.u.b(BleSession.this.r_3.getDevice());
        }

        @Override
        public void t() {
            // Both characteristics must be set again before p() runs, or its requests target null.
            writeCharacteristic = null;
            notifyCharacteristic = null;
        }

        @Override
        public void p() {
            // Queue order matters: 1000 ms pause, command write, optional 500 ms pause and read,
            // then the notify request last.
            BleSession.this.A(notifyCharacteristic).a = createOperations();
            r.a.a.a.e0 sleepRequest = new i0(29, 1000L);
            sleepRequest.a = BleSession.this;
            sleepRequest.a();

            BluetoothGattCharacteristic characteristic = writeCharacteristic;
            r.a.a.a.q0.a_2 packet = commandPacket;
            // With no commandPacket the write carries a null value of length 0.
            byte[] value = packet != null ? packet.k : null;
            r.a.a.a.e0 writeRequest = new o0(6, characteristic, value, 0, value != null ? value.length : 0,
                    characteristic != null ? characteristic.getWriteType() : 2);
            writeRequest.a = BleSession.this;
            writeRequest.a();

            if (autoConnect) {
                // Make a small delay before the other operations
                r.a.a.a.e0 delayRequest = new i0(29, 500L);
                delayRequest.a = BleSession.this;
                delayRequest.a();
                r.a.a.a.c0 readRequest = new r.a.a.a.c0(7, notifyCharacteristic);
                readRequest.a = BleSession.this;
                readRequest.g = createOperations();
                readRequest.a();
            }
            r.a.a.a.e0 notifyRequest = new o0(13, notifyCharacteristic);
            notifyRequest.a = BleSession.this;
            notifyRequest.a();
        }
    }

    public class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extra defaults to 10 (STATE_OFF). Only 12 (STATE_ON) acts.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 10);
            switch (state) {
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
    public final void y(int priority, String message) {
        w.a.a_2.a("ble_nrf").i(priority, message);
    }
}
