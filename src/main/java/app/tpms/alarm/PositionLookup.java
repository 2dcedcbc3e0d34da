/*
 * First step of the pressure chain in evaluateDevice: it maps a tire position to its layout index
 * for the current vehicle type. PositionReadings then uses that index as the axis number.
 */
package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import app.tanks.core.calibration.TirePosition;
import com.google.common.base.Function;

public final class PositionLookup implements Function {
	public final TirePressureAlarmController controller;
	
	public PositionLookup(TirePressureAlarmController controller) {
		this.controller = controller;
	}
	
	@Override
	public final Object apply(Object object) {
		return ((TirePosition) object).toLayoutIndex(((SettingsStore) this.controller.vehicleData).getVehicleType());
	}
}
