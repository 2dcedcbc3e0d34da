/*
 * Re-checks every tire sensor the controller already tracks whenever a relevant setting changes;
 * TirePressureAlarmController.start subscribes it to the merged settings streams. The emitted
 * value is ignored. Each deviceStates entry is matched with its record in the sensor registry and
 * replayed through evaluateDevice with its last stored reading.
 */
package app.tpms.alarm;

import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.TireRepository;
import app.tanks.core.calibration.TireSensorInfo;
import com.google.common.base.Optional;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

import java.util.Iterator;
import java.util.Map.Entry;

public final class AlarmCheckConsumer implements Consumer {
	public final TirePressureAlarmController controller;
	
	public AlarmCheckConsumer(TirePressureAlarmController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void accept(Object object) {
		// Read once per emission so every sensor in this pass is judged against the same
		// temperature threshold.
		Temperature alarm = ((SettingsStore) this.controller.vehicleData).getTemperatureAlarm();
	
		Iterator iterator = this.controller.deviceStates.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			String identifier = (String) entry.getKey();
			// A sensor gone from the registry is only logged; its deviceStates entry is left in
			// place.
			Optional valueHolder = ((TireRepository) this.controller.sensorRegistry).findOptional(identifier);
			if (valueHolder.isPresent()) {
				TankRecord tankRecord = (TankRecord) valueHolder.get();
				TireSensorInfo deviceState = ((TirePressureAlarmController.DeviceState) entry.getValue()).lastState;
				this.controller.evaluateDevice(tankRecord, deviceState, alarm);
			} else {
				Timber.w("Device %s is missing, unable to check its alarming level", identifier);
			}
		}
	}
}
