/*
 * Builds the three kinds of sessions for a tank record. The connectable and motion sessions get
 * the wrapped context, and the probe session gets the handler and scanner instead. The record's
 * sensor count decides which probe class is built.
 */
package app.ble.discovery;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;

import ble.motion.ConnectableSession;
import ble.motion.MotionSession;
import ble.motion.ProbeSession;
import ble.motion.SessionFactory;
import app.tank.sensor.TankRecord;

public final class BleSessionFactory implements SessionFactory {
    public final Context context;
    public final Handler handler;
    public final ConnectableScanner manager;

    public BleSessionFactory(Context context, Handler handler, ConnectableScanner manager) {
        this.context = new ContextWrapper(context);
        this.handler = handler;
        this.manager = manager;
    }

    @Override
    public ConnectableSession createConnectable(TankRecord config) {
        return new FluidTankSensor(context, config);
    }

    @Override
    public ProbeSession createProbe(TankRecord config) {
        // Counts other than 1 or 2, zero included, throw IllegalStateException rather than
        // returning null.
        switch (config.getSensorCount()) {
            case 1:
                return new TirePressureDataParser(config, handler, manager);
            case 2:
                return new FluidTankParser(config, handler, manager);
            default:
                throw new IllegalStateException("Unexpected type: " + config.getSensorCount());
        }
    }

    @Override
    public MotionSession createMotion(TankRecord config) {
        return new MotionDetectorSession(context, config);
    }
}
