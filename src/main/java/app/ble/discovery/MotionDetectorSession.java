/*
 * BLE session for a motion-detector sensor that routes incoming data into a MotionSessionImpl.
 * Construction rejects any record whose type is not MotionDetector and installs a new
 * MotionSessionImpl as GATT callbacks. The library gets deviceListener as its data callback, and
 * that listener's onLevel passes the four values on to entryLoader. Failures and the client
 * callback field also go through entryLoader.
 */
package app.ble.discovery;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import ble.motion.MotionSession;
import ble.motion.SessionError;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;

public final class MotionDetectorSession extends BleSession<MotionSessionImpl> implements MotionSession, MotionUuids {
    public final SensorAdvertParser deviceListener = new SensorAdvertParser() {
        @Override
        public void onLevel(int clockwise, int horizontalClockwise, int counterClockwise, int horizontalCounterClockwise) {
            MotionDetectorSession.this.entryLoader.onLevel(clockwise, horizontalClockwise, counterClockwise, horizontalCounterClockwise);
        }

        @Override
        public void onInvalidDataReceived(BluetoothDevice recipient, no.nordicsemi.android.ble.data.Data packet) {
            timber.log.Timber.tag("ble_motion").w("Invalid data received (%s): %s",
                                                         recipient.getAddress(), packet);

            int doodads = packet.size();
            // An empty packet received before the session is ready, while a device is attached, is
            // treated as the wrong protocol: the session disconnects and reports InvalidProtocol.
            // A non-empty invalid packet is only logged.
            if (doodads == 0) {
                if (!isReady() && hasDevice()) {
                    disconnectSession();
                    onSessionFailed(SessionError.InvalidProtocol);
                }
            }
        }
    };

    public MotionDetectorSession(Context context, TankRecord info) {
        super(context, info);
        // checkArgument throws IllegalArgumentException for any other sensor type.
        com.google.common.base.Preconditions.checkArgument(info.getTankType() == SensorType.MotionDetector);
        setGattCallbacks(new MotionSessionImpl(this));
    }

    @Override
    public no.nordicsemi.android.ble.callback.DataReceivedCallback createOperations() {
        return deviceListener;
    }

    @Override
    public void onSessionFailed(SessionError error) {
        this.entryLoader.onFailed(this, error);
    }

    @Override
    public void close() {
        // With no device the method returns early, so the client callbacks stay set.
        if(!hasDevice()) {
            return;
        }
        super.close();
        // Clearing the client callbacks after closing stops later events from reaching the client.
        this.entryLoader.callbacks = null;
    }

    @Override
    public void setCallbacks(MotionSession.MotionCallbacks listener) {
        this.entryLoader.callbacks = listener;
    }
}
