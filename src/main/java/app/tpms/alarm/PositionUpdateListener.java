/*
 * Forwards each sensor reading the position store reports through positionListeners to
 * evaluateDevice. The temperature threshold is read from the settings at the moment of each call.
 */
package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.PositionVisitor;
import app.tanks.core.calibration.TireSensorInfo;

public final class PositionUpdateListener implements PositionVisitor {
	public final TirePressureAlarmController controller;
	
	public PositionUpdateListener(TirePressureAlarmController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void visit(TankRecord tanktpms, TireSensorInfo sensorInfo) {
		this.controller.evaluateDevice(tanktpms, sensorInfo, ((SettingsStore) this.controller.vehicleData).getTemperatureAlarm());
	}
}
