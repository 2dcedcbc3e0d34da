/*
 * Creates one of the three session kinds from a TankRecord.
 */
package ble.motion;

import app.tank.sensor.TankRecord;

public interface SessionFactory {
    ProbeSession createProbe(TankRecord device);
    ConnectableSession createConnectable(TankRecord device);
    MotionSession createMotion(TankRecord device);
}
