package app.ble.discovery;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

public final class ConnectionTimeRecorder implements r.a.a.a.p0.h_2 {
    public final FluidTankSensor session;

    public ConnectionTimeRecorder(FluidTankSensor session) {
        this.session = session;
    }

    @Override
    public final void a(BluetoothDevice recipient) {
        // elapsedRealtime is monotonic and counts sleep, so wall-clock changes don't skew it.
        session.lastConnectionTime = SystemClock.elapsedRealtime();
    }
}
