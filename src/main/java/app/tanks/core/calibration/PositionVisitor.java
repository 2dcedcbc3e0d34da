/*
 * Callback that receives a tank record together with its TireSensorInfo.
 */
package app.tanks.core.calibration;

import app.tank.sensor.TankRecord;

public interface PositionVisitor {

	void visit(TankRecord tank, TireSensorInfo wheel);

}
