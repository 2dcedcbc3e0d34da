/*
 * Re-evaluates one tire sensor when the sensor registry reports a change to that identifier; the
 * controller registers it on tankMovedListeners in start. The sensor's last stored reading is
 * replayed through evaluateDevice with the current temperature threshold.
 */
package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.DeviceListener;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.TireRepository;
import app.tanks.core.calibration.TireSensorInfo;
import com.google.common.base.Optional;

public final class DeviceChangeListener implements DeviceListener.IdentifierCallback {
	public final TirePressureAlarmController controller;
	
	public DeviceChangeListener(TirePressureAlarmController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void accept(String identifier) {
		Optional valueHolder = ((TireRepository) this.controller.sensorRegistry).findOptional(identifier);
		if (valueHolder.isPresent()) {
			TirePressureAlarmController.DeviceState state = this.controller.deviceStates.get(identifier);
			// Without a stored state no reading has been evaluated yet, so there is nothing to
			// replay and the call does nothing.
			if (state != null) {
				TireSensorInfo sensor =  state.lastState;
				Temperature temperatureAlarm = ((SettingsStore) this.controller.vehicleData).getTemperatureAlarm();
				TankRecord tpmsTank = (TankRecord)valueHolder.get();
				this.controller.evaluateDevice(tpmsTank, sensor, temperatureAlarm);
			}
		}
	}
}
