/*
 * Decides from a tire position whether alarm notifications are suppressed, for evaluateDevice; it
 * returns a Boolean, true meaning suppress.
 */
package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import app.tanks.core.calibration.TirePosition;
import com.google.common.base.Function;

public final class AlarmPredicate implements Function {
	public final TirePressureAlarmController controller;
	
	public AlarmPredicate(TirePressureAlarmController controller) {
		this.controller = controller;
	}
	
	@Override
	public final Object apply(Object object) {
		TirePosition position = (TirePosition) object;
		int vehicleType = ((SettingsStore) this.controller.vehicleData).getVehicleType();
		int trailerType = ((SettingsStore) this.controller.vehicleData).getTrailerType();
		// Inner positions are suppressed when the trailer type is 0, or when the vehicle type is
		// not 5 and trailer sensors are hidden.
		boolean ret = position.isInner() && (((SettingsStore) this.controller.vehicleData).getTrailerType() == 0 ||
											 ((SettingsStore) this.controller.vehicleData).getVehicleType() != 5 && !((SettingsStore) this.controller.vehicleData).isTrailerSensorsVisible());
		// Any position outside the layout for the current vehicle and trailer type is suppressed
		// too.
		return ret || !TirePosition.positionsFor(vehicleType, trailerType).contains(position);
	}
}
