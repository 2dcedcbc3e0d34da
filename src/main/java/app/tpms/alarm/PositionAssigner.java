/*
 * Gives tire-pressure sensors a wheel position in the sensor registry when the device hub reports
 * them stopped. The listener is added by start and removed by stop. It parses the device name. If
 * the parsed position is free, or is already held by this same sensor, that position is stored.
 * Otherwise assignFreePosition takes the first unoccupied position in the layout for the current
 * vehicle and trailer type. A name that does not parse gets no position.
 */
package app.tpms.alarm;

import app.ble.discovery.TankEvents;
import app.component.Component;
import app.alarm.tank.SensorManager;
import app.tank.sensor.SensorType;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.DeviceListener;
import app.tanks.core.calibration.TireBase;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireRepository;
import app.tanks.core.calibration.TireSensorParser;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import timber.log.Timber;

import java.util.Iterator;

public final class PositionAssigner implements Component {
	public final TankEvents.TankEventListener listener = new TankEvents.TankEventsAdapter() {
		@Override
		public void onStop(TankRecord removed) {
			// Only tire-pressure sensors take part; every other sensor type returns here
			// unchanged.
			if (removed.getTankType() != SensorType.TirePressure) {
				return;
			}
			if (removed.getTankType() == SensorType.TirePressure) {
				TireSensorParser parser = new TireSensorParser();
				Optional sensorInfo = parser.parseSensor(removed);
				
				if (!sensorInfo.isPresent()) {
					Timber.tag("tpms_manager").w("Unrecognized device name: %s", removed.getDisplayName());
				} else {
					// Prefer the position parsed from the device name, else take a free one
					TireSensorParser.ParsedSensor tpmsSensor = (TireSensorParser.ParsedSensor) sensorInfo.get();
					TirePosition position = tpmsSensor.position;
					
					if (position != null) {
						DeviceListener registry = PositionAssigner.this.sensorRegistry;
						// Looks for a sensor that already holds the parsed position.
						Predicate key = Predicates.equalTo(position);
						Optional conflictingDevice = ((TireRepository) registry).findFirstMatching(key);
						// A sensor that already holds its parsed position keeps it instead of
						// being moved to another free slot.
						if (!conflictingDevice.isPresent() || ((TankRecord) conflictingDevice.get()).getTankIdentifier().equals(removed.getTankIdentifier())) {
							Timber.tag("tpms_manager").i("Assigning [%s] to position %s", removed.getDisplayName(), position);
							((TireRepository) PositionAssigner.this.sensorRegistry).updatePosition(removed, position);
							return;
						}
						Timber.tag("tpms_manager").d("Position %s is occupied by [%s]", position, ((TankRecord) conflictingDevice.get()).getDisplayName());
					} else {
						Timber.tag("tpms_manager").d("No target position for device name: %s", removed.getDisplayName());
					}
					// Reached both when the parsed position belongs to another sensor and when the
					// name carries no position.
					PositionAssigner.this.assignFreePosition(removed);
				}
			}
		}
	};
	public final TankEvents deviceHub;
	public final TireBase vehicleData;
	public final DeviceListener sensorRegistry;
	
	/**
	 * Without this registration no stop event reaches the listener; stop removes the same listener
	 * instance.
	 */
	@Override
	public void start() {
		((SensorManager) this.deviceHub).eventListeners.add(this.listener);
	}
	
	@Override
	public void stop() {
		((SensorManager) this.deviceHub).eventListeners.remove(this.listener);
	}
	
	public PositionAssigner(TankEvents deviceHub, TireBase vehicleData, DeviceListener sensorRegistry) {
		
		this.deviceHub = deviceHub;
		this.vehicleData = vehicleData;
		this.sensorRegistry = sensorRegistry;
	}
	
	/**
	 * Walks the positions in the order positionsFor returns them and stores the first one no
	 * sensor holds. A position this sensor already holds counts as occupied. Example: layout [A,
	 * B, C], with A held by another sensor and B unheld, so the sensor gets B.
	 */
	public final void assignFreePosition(TankRecord info) {
		if (info.getTankType() != SensorType.TirePressure) {
			return;
		}
		Iterator positions = TirePosition.positionsFor(((SettingsStore) this.vehicleData).getVehicleType(), ((SettingsStore) this.vehicleData).getTrailerType()).iterator();
		
		while (positions.hasNext()) {
			TirePosition position = (TirePosition) positions.next();
			DeviceListener registry = this.sensorRegistry;
			Predicate key = Predicates.equalTo(position);
			if (!((TireRepository) registry).findFirstMatching(key).isPresent()) {
				Timber.tag("tpms_manager").i("Assigning [%s] to (free) position %s", info.getDisplayName(), position);
				((TireRepository) this.sensorRegistry).updatePosition(info, position);
				return;
			}
		}
		
		// Every layout position is taken, so the sensor's position is left unchanged.
		Timber.tag("tpms_manager").d("No free position for device name: %s", info.getDisplayName());
	}
}
