/*
 * Base contract for any sensor session: its record, closing and enabling.
 */
package ble.motion;

import app.tank.sensor.TankRecord;

public interface DeviceSession {
    TankRecord getInfo();
    void close();
    void setEnabled(boolean enabled);
}
