/*
 * Second step of the pressure chain: it turns the layout index from PositionLookup into the
 * pressure Range that UnassignedFilter checks.
 */
package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import com.google.common.base.Function;

public final class PositionReadings implements Function {
	public final TirePressureAlarmController controller;
	
	public PositionReadings(TirePressureAlarmController controller) {
		this.controller = controller;
	}
	
	@Override
	public final Object apply(Object object) {
		Object object2;
		// With general axis pressure enabled, one interval applies to every axis and the index is
		// ignored.
		if (((SettingsStore) this.controller.vehicleData).isGeneralAxisPressureEnabled()) {
			object2 = ((SettingsStore) this.controller.vehicleData).getGeneralPressureInterval();
		} else {
			object2 = ((SettingsStore) this.controller.vehicleData).getAxisPressureInterval(((Integer) object).intValue());
		}
		return object2;
	}
}
