/*
 * Forwards the BLE manager's events and level reports to a ConnectableCallbacks listener, tagging
 * each with the session it belongs to. The session is held through a WeakReference, so these
 * callbacks do not keep it alive, and resolveSession throws NullPointerException once the session
 * is gone. Ready maps to onStarted, and both disconnection and link loss map to onStopped. Every
 * forward is skipped while listener is null.
 */
package app.ble.discovery;

import android.bluetooth.BluetoothDevice;

import ble.motion.ConnectableSession;
import ble.motion.SessionError;
import app.tank.sensor.SignalLevel;

import com.google.common.base.Preconditions;

import java.lang.ref.WeakReference;

public final class WeakScanCallbacks extends BleSessionCallbacks implements LevelListener, ConnectableSession.ConnectableCallbacks {
    public final WeakReference<ConnectableSession> callbackRef;

    public ConnectableSession.ConnectableCallbacks listener;

    public WeakScanCallbacks(ConnectableSession callbacks) {
        this.callbackRef = new WeakReference<ConnectableSession>(callbacks);
    }

    @Override
    public void onLevel(final int leftFront,  final int leftRear,
                        final int rightFront, final int rightRear) {
        // Raw level reports become onLevelsReported; nothing in this class derives
        // onLevelsChanged.
        onLevelsReported(resolveSession(), leftFront, leftRear, rightFront, rightRear);
    }

    @Override
    public void onStarted(ConnectableSession session) {
        if (listener != null) {
            listener.onStarted(session);
        }
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        // super logs the event and runs onReady before onStarted is sent.
        super.onDeviceReady(device);
        this.onStarted(this.resolveSession());
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        super.onDeviceDisconnected(device);
        this.onStopped(this.resolveSession());
    }

    @Override
    public void onLevelsChanged(ConnectableSession session, int leftFront, int leftRear, int rightFront, int rightRear) {
        if (listener != null) {
            listener.onLevelsChanged(session, leftFront, leftRear, rightFront, rightRear);
        }
    }

    @Override
    public void onLevelsReported(ConnectableSession session, int leftFront, int leftRear, int rightFront, int rightRear) {
        if (listener != null) {
            listener.onLevelsReported(session, leftFront, leftRear, rightFront, rightRear);
        }
    }

    @Override
    public void onFailed(ConnectableSession session, SessionError error) {
        if (listener != null) {
            listener.onFailed(session, error);
        }
    }

    @Override
    public void onStopped(ConnectableSession session) {
        if (listener != null) {
            listener.onStopped(session);
        }
    }

    @Override
    public void onDataReceived(ConnectableSession session, SignalLevel signalLevel) {
        if (listener != null) {
            listener.onDataReceived(session, signalLevel);
        }
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        super.onLinkLossOccurred(device);
        // Link loss is also reported as stopped, after the base class logs it.
        this.onStopped(this.resolveSession());
    }

    public final ConnectableSession resolveSession() {
        ConnectableSession session = callbackRef.get();
        // The session is looked up again on each call, so an event that arrives after the session
        // is collected fails here.
        Preconditions.checkNotNull(session, "BLE callbacks are alive while the session is not");
        return session;
    }
}
