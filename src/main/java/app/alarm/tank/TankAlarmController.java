/*
 * Raises and clears tank level alarms for sensors while started. start registers a
 * TankAlarmListener on the sensor registry and a connection listener on the sensor manager.
 * Registry changes flow to that listener, which calls evaluateState for readings and compares them
 * with the alarm flags kept here. The two maps are the state shared by controller and listener:
 * the latest alarm flag and the latest reading for each sensor. When a fluid tank connects, both
 * entries for its sensors are dropped and their level notifications are cancelled. stop
 * unregisters both listeners and clears the maps.
 */
package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.ble.discovery.TankEvents;
import app.component.Component;
import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.SensorRegistry;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankRegistry;
import app.tank.sensor.TankSensorListeners;
import g.a.a.o0.a.curves.CurveFactory;
import app.tanks.core.calibration.Temperature;
import app.tanks.model.TankSensorReading;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TankAlarmController implements Component {
	public final TankEvents connectionManager;
	public final SensorRegistry tankSource;
	public final TankSensorListeners sensorSource;
	/**
	 * Last alarm flag for each sensor; TankAlarmListener notifies only when a new flag differs
	 * from this one.
	 */
	public final Map<DeviceTankSensor, Boolean> alarmStates;
	/**
	 * Last reading for each sensor; an existing entry makes evaluateState keep its sensor, config,
	 * thresholds and flags.
	 */
	public final Map<DeviceTankSensor, TankSensorReading> sensorStates;
	public final TpmsNotifier notifier;
	public final SensorRegistry.SensorListener tankListener;
	/**
	 * Registered in start and removed in stop; only its connect event is handled.
	 */
	public final TankEvents.TankEventListener connectionListener = new TankEvents.TankEventsAdapter() {
		/**
		 * Drops the alarm states and cancels the level notifications of all tank sensors of the given device.
		 * @param tank The device of the event.
		 */
		@Override
		public void onConnected(TankRecord tank) {
			// Devices of any other type leave the alarm state untouched.
			if (tank.getTankType() != SensorType.FluidTank) {
				return;
			}

			TankAlarmController source = TankAlarmController.this;
			com.google.common.collect.FluentIterable<DeviceTankSensor> sensors = com.google.common.collect.FluentIterable.from(source.alarmStates.keySet());
			// toList makes a copy, so removing entries from alarmStates in the loop below does not
			// disturb iteration over the key set.
			List<DeviceTankSensor> removed = sensors.filter(DeviceTankSensor.ofIdentifier(tank.getTankIdentifier())).toList();
			for (DeviceTankSensor sensor : removed) {
				source.alarmStates.remove(sensor);
				source.sensorStates.remove(sensor);
				TpmsNotificationManager manager = (TpmsNotificationManager) source.notifier;
				String tag = TpmsNotificationManager.notificationTag(sensor);
				// The tag and id 47423 match those TankAlarmListener posts with, so this removes
				// exactly that sensor's level alarm.
				manager.notificationManager.cancel(tag, 47423);
			}
		}
	};

	public TankAlarmController(TankEvents connectionManager, SensorRegistry tankSource, TankSensorListeners sensorSource, TpmsNotifier notifier) {
		super();
		this.connectionManager = connectionManager;
		this.tankSource = tankSource;
		this.sensorSource = sensorSource;
		this.notifier = notifier;
		this.tankListener = new TankAlarmListener(this);
		this.alarmStates = new HashMap<DeviceTankSensor, Boolean>();
		this.sensorStates = new HashMap<DeviceTankSensor, TankSensorReading>();
	}

	/**
	 * Turns the registry's raw level for a sensor into a percent through the curve built from the
	 * sensor's config. It attaches the optional temperature and stores the result as the sensor's
	 * latest reading.
	 */
	public final TankSensorReading evaluateState(DeviceTankSensor sensor, TankRegistry tanks) {
		TankInfo config = ((SensorConfigRepository) this.sensorSource).obtainSensor(sensor);
		// The cast truncates toward zero, so a curve result of 42.9 becomes 42.
		int percent = (int) CurveFactory.create(config, false).evaluate(tanks.getLevel(sensor));
		// An absent temperature is passed on as null.
		com.google.common.base.Optional<Temperature> temperature = tanks.getLevelObservable(sensor);

		TankSensorReading state = this.sensorStates.get(sensor);
		TankSensorReading updated;
		if (state == null) {
			// Sensor has not been managed, yet.
			updated = TankSensorReading.create(sensor, config, percent, temperature.orNull(),
				((SensorConfigEntry) config).getSettings(), false, false);
		} else {
			// Sensor was managed before; its previous settings are kept.
			updated = TankSensorReading.create(state.sensor, state.config, percent, temperature.orNull(), state.thresholds, state.inverted, state.alarmsEnabled);
		}

		// Storing the reading makes later calls for this sensor take the managed branch.
		this.sensorStates.put(sensor, updated);
		return updated;
	}

	@Override
	public void start() {
		this.tankSource.addListener(this.tankListener);
		((SensorManager) this.connectionManager).connectionListeners.add(this.connectionListener);
	}

	@Override
	public void stop() {
		((SensorManager) this.connectionManager).connectionListeners.remove(this.connectionListener);
		this.tankSource.removeListener(this.tankListener);
		// Clearing the flags means the first evaluation after a restart counts as a change for
		// every sensor, since no previous flag is there to match.
		this.alarmStates.clear();
		this.sensorStates.clear();
	}
}
