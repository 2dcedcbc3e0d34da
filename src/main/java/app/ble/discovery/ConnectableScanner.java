/*
 * Scanner that can also connect to and disconnect from a given TankRecord.
 */
package app.ble.discovery;

import app.tank.sensor.TankRecord;

public interface ConnectableScanner extends Scanner {
    void connect(TankRecord caliber);
    void disconnect(TankRecord caliber);
}
