package ble.motion;

import app.tank.sensor.TankModel;
import app.tank.sensor.TankRecord;

/** A sensor session that only names its device, for handing readings to SensorManager's callbacks. */
public final class TestSession implements ConnectableSession, ProbeSession {
    public final TankRecord info;

    public TestSession(TankRecord info) {
        this.info = info;
    }

    /** A session of a fluid tank with the identifier (named "Tank"). */
    public static TestSession fluidTank(String identifier) {
        TankModel tank = new TankModel();
        tank.identifier = identifier;
        tank.name = "Tank";
        return new TestSession(tank);
    }

    @Override public TankRecord getInfo() { return info; }
    @Override public void close() { }
    @Override public void setEnabled(boolean enabled) { }
    @Override public void setCallbacks(ConnectableCallbacks listener) { }
    @Override public void setCallbacks(ProbeCallbacks listener) { }
}
