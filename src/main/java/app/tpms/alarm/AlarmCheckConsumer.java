package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.TireRepository;
import app.tanks.core.calibration.TireSensorInfo;
import e.g.b.a.k_2;
import k.a.i0.e_2;
import w.a.a_2;

import java.util.Iterator;
import java.util.Map.Entry;

/**
 * Runs when a watched setting changes and re-evaluates every tracked device against the new
 * settings.
 */
public final class AlarmCheckConsumer implements e_2 {
	public final TirePressureAlarmController controller;
	
	public AlarmCheckConsumer(TirePressureAlarmController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void accept(Object object) {
		// The temperature alarm is read once, so every device in this pass uses the same
		// threshold.
		Temperature alarm = ((SettingsStore) this.controller.vehicleData).getTemperatureAlarm();
	
		Iterator iterator = this.controller.deviceStates.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			String identifier = (String) entry.getKey();
			// evaluateDevice only inserts into deviceStates for unseen identifiers, and these keys
			// already exist, so the iteration is not structurally changed.
			k_2 valueHolder = ((TireRepository) this.controller.sensorRegistry).findOptional(identifier);
			if (valueHolder.c()) {
				TankRecord tankRecord = (TankRecord) valueHolder.b();
				TireSensorInfo deviceState = ((TirePressureAlarmController.DeviceState) entry.getValue()).lastState;
				this.controller.evaluateDevice(tankRecord, deviceState, alarm);
			} else {
				// A missing device keeps its old state and notifications until it is found again.
				a_2.d.l("Device %s is missing, unable to check its alarming level", identifier);
			}
		}
	}
}
