/*
 * Raises and clears pressure, temperature and low-battery notifications for tire sensors. start
 * registers listeners on the device hub, the position store and the sensor registry, subscribes to
 * setting changes and evaluates every sensor the hub already knows. Each of these paths ends in
 * evaluateDevice. That method compares a reading with the thresholds and keeps a per-sensor
 * DeviceState in deviceStates, so a notification is shown when an alarm begins rather than on
 * every reading. stop reverses each registration, disposes the subscription and forgets all state.
 */
package app.tpms.alarm;

import android.os.Build;

import app.ble.discovery.TankEvents;
import app.component.Component;
import app.alarm.tank.LowBatteryNotifier;
import app.alarm.tank.SensorManager;
import app.alarm.tank.TpmsNotificationManager;
import app.tank.scheduling.MainThreadExecutor;
import app.tank.sensor.SensorType;
import app.tank.sensor.SettingsObservables;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankTypePredicate;
import app.tanks.core.calibration.DeviceListener;
import app.tanks.core.calibration.PositionVisitor;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.TireBase;
import app.tanks.core.calibration.TireMarker;
import app.tanks.core.calibration.TireRepository;
import app.tanks.core.calibration.TireSensorInfo;
import androidx.arch.core.util.Function;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class TirePressureAlarmController implements Component {
	/**
	 * Outcome of the previous evaluation of one sensor; evaluateDevice compares the new outcome
	 * with it and then overwrites every field. A new state starts as not suppressed and present,
	 * so the first evaluation of a connected sensor is not treated as a reconnect.
	 */
	public static class DeviceState {
		public boolean pressureAlerted;
		public boolean temperatureAlerted;
		public boolean batteryAlerted;
		public boolean suppressed = false;
		public boolean present = true;
		/**
		 * AlarmCheckConsumer and DeviceChangeListener replay this reading when settings or
		 * registry entries change.
		 */
		public TireSensorInfo lastState;
	}
	
	public final DeviceListener.IdentifierCallback registryListener;
	public final PositionVisitor positionListener;
	/**
	 * After the state is removed, the next evaluation starts from a fresh DeviceState, so any
	 * alarm that is still active is notified again.
	 */
	public final TankEvents.TankEventListener deviceListener = new TankEvents.TankEventsAdapter() {
		/**
		 * Drops the alarm state and the notifications of a newly connected tire sensor.
		 *
		 * @param tank to process events for
		 */
		@Override
		public void onConnected(TankRecord tank) {
			if (tank.getTankType() != SensorType.TirePressure) {
				return;
			}
			TirePressureAlarmController.this.deviceStates.remove(tank.getTankIdentifier());
			((TpmsNotificationManager) TirePressureAlarmController.this.notifier).removePressureNotification(tank.getTankIdentifier());
			((TpmsNotificationManager) TirePressureAlarmController.this.notifier).removeTemperatureNotification(tank.getTankIdentifier());
			((TpmsNotificationManager) TirePressureAlarmController.this.notifier).removeLowBatteryNotification(tank.getTankIdentifier());
		}
	};
	/**
	 * Holds the settings subscription made in start; clear disposes it and leaves the container
	 * usable for a later start.
	 */
	public final CompositeDisposable disposables;
	public final Scheduler scheduler;
	
	public final TankEvents deviceHub;
	public final NotificationSink notifier;
	public final TireMarker positionStore;
	public final TireBase vehicleData;
	public final DeviceListener sensorRegistry;
	
	/**
	 * Keyed by tank identifier. evaluateDevice creates entries lazily, onConnected removes one and
	 * stop clears them all.
	 */
	public final Map<String, DeviceState> deviceStates;
	
	public TirePressureAlarmController(
			MainThreadExecutor executor,
			TankEvents deviceHub,
			NotificationSink notifier,
			TireMarker positionStore,
			TireBase vehicleData,
			DeviceListener sensorRegistry
	) {
		
		this.deviceHub = deviceHub;
		this.notifier = notifier;
		this.positionStore = positionStore;
		this.vehicleData = vehicleData;
		this.sensorRegistry = sensorRegistry;
		this.positionListener = new PositionUpdateListener(this);
		this.registryListener = new DeviceChangeListener(this);
		this.disposables = new CompositeDisposable();
		// Setting-change re-checks are observed on this scheduler, so they run on the given
		// executor.
		this.scheduler = io.reactivex.schedulers.Schedulers.from(executor);
		this.deviceStates = new HashMap();
	}
	
	/**
	 * Evaluate tank record and alarm level will be updated for the corresponding Tire.
	 */
	public final void evaluateDevice(TankRecord record, TireSensorInfo info, Temperature temperatureAlarm) {
		// Three flags come from the reading. Temperature alarms only when the reading is strictly
		// above the threshold (compareTo < 0). Pressure is computed through PositionLookup,
		// PositionReadings and UnassignedFilter on the sensor's registry position. Battery is
		// flagged when isVoltageValid returns true.
		String identifier = record.getTankIdentifier();
		Optional tirePosition = ((TireRepository) this.sensorRegistry).getPosition(record);
		
		// Evaluate critical temperature.
		boolean temperatureAlerted = temperatureAlarm.compareTo(info.temperature) < 0;
		
		// Evaluate pressure.
		Optional inRange = tirePosition
				.transform(new PositionLookup(this))
				.transform(new PositionReadings(this))
				.transform(new UnassignedFilter(info));
		
		// A sensor without a position has no Range to check, so it never raises a pressure alarm.
		boolean pressureAlerted = (Boolean) inRange.or(false);
		
		Optional shouldSuppress = tirePosition.transform(new AlarmPredicate(this));
		
		// A sensor without a position defaults to suppressed, so its notifications are removed
		// rather than shown.
		boolean notificationsSuppressed = (Boolean) shouldSuppress.or(true);
		
		boolean currentlyConnected = ((SensorManager) this.deviceHub).isConnected(identifier);
		DeviceState deviceState = this.deviceStates.get(identifier);
		if (deviceState == null) {
			deviceState = new DeviceState();
			this.deviceStates.put(identifier, deviceState);
		}
		// 1 only when the sensor is connected now but was not at the previous evaluation, which is
		// a reconnect.
		int isFirstConnection = (!currentlyConnected || deviceState.present) ? 0 : 1;
		// 1 only when notifications are allowed now but were suppressed at the previous
		// evaluation.
		int shouldSupress = notificationsSuppressed || !deviceState.suppressed ? 0 : 1;
		// While suppressed, nothing is shown. On entering suppression the pressure and temperature
		// notifications are removed once, while the battery notification and its repeating
		// schedule are left alone.
		if (!notificationsSuppressed) {
			// Either transition makes active alarms show again even if the previous state already
			// had them. Example: pressure alarm both times, but the sensor was disconnected and is
			// now connected, so isFirstConnection is 1 and the notification is reposted.
			int is_reminder = (shouldSupress != 0 || isFirstConnection != 0) ? 1 : 0;
			// Disconnected sensors never get a new notification, though their flags are still
			// recorded below. An alarm that has cleared removes its notification, and an alarm
			// that persists without a reminder leaves the current one untouched.
			if (pressureAlerted && currentlyConnected
					&& (!deviceState.pressureAlerted || is_reminder != 0)) {
				TpmsNotificationManager manager = (TpmsNotificationManager) this.notifier;
				timber.log.Timber.tag("notification").d("Show pressure notification: %s", identifier);
				// Android requires a notification channel from API level 26, so it is ensured
				// before posting.
				if (Build.VERSION.SDK_INT >= 26) {
					manager.ensureNotificationChannel();
				}
				// The per-identifier NotificationState is shared with the temperature branch,
				// which sets its own flag on the same object.
				TpmsNotificationManager.NotificationState state = manager.notificationStates.get(identifier);
				if (state == null) {
					state = new TpmsNotificationManager.NotificationState();
					manager.notificationStates.put(identifier, state);
				}
				state.pressureAlarm = true;
				manager.showNotification(identifier, state);
			} else if (deviceState.pressureAlerted && !pressureAlerted) {
				((TpmsNotificationManager) this.notifier).removePressureNotification(identifier);
			}
			
			// Same show, reminder and remove rules as pressure, using the temperature flag.
			if (temperatureAlerted && currentlyConnected
					&& (!deviceState.temperatureAlerted || is_reminder != 0)) {
				TpmsNotificationManager manager = (TpmsNotificationManager) this.notifier;
				timber.log.Timber.tag("notification").d("Show temperature notification: %s", identifier);
				if (Build.VERSION.SDK_INT >= 26) {
					manager.ensureNotificationChannel();
				}
				TpmsNotificationManager.NotificationState state = manager.notificationStates.get(identifier);
				if (state == null) {
					state = new TpmsNotificationManager.NotificationState();
					manager.notificationStates.put(identifier, state);
				}
				state.temperatureAlarm = true;
				manager.showNotification(identifier, state);
			} else if (deviceState.temperatureAlerted && !temperatureAlerted) {
				((TpmsNotificationManager) this.notifier).removeTemperatureNotification(identifier);
			}
			
			// The battery branch posts through LowBatteryNotifier, runs it once immediately and
			// then schedules repeats.
			if (info.isVoltageValid() && currentlyConnected
					&& (!deviceState.batteryAlerted || is_reminder != 0)) {
				TpmsNotificationManager manager = (TpmsNotificationManager) this.notifier;
				timber.log.Timber.tag("notification").d("Show low battery notification: %s", identifier);
				if (Build.VERSION.SDK_INT >= 26) {
					manager.ensureNotificationChannel();
				}
				// Locale.ROOT keeps the tag independent of the device locale; the notifier and the
				// schedule key share it.
				String tag = String.format(Locale.ROOT, "alarm.tpms.battery.notification-%s", identifier);
				LowBatteryNotifier batteryNotifier = new LowBatteryNotifier(manager, identifier, tag);
				batteryNotifier.run();
				// Repeat the low battery notification periodically, replacing an earlier schedule.
				TpmsNotificationManager.NotificationKey key = new TpmsNotificationManager.NotificationKey(tag, 47623);
				// Disposing any earlier schedule under this key keeps repeated battery alarms from
				// stacking up repeating tasks for one sensor.
				io.reactivex.disposables.Disposable previous = manager.scheduledTasks.remove(key);
				if (previous != null) {
					previous.dispose();
				}
				// The first repeat comes one REPEAT_INTERVAL after the immediate run, and later
				// repeats come every interval after that.
				io.reactivex.disposables.Disposable scheduled = manager.scheduler.schedulePeriodicallyDirect(batteryNotifier, TpmsNotificationManager.REPEAT_INTERVAL,
						TpmsNotificationManager.REPEAT_INTERVAL, TpmsNotificationManager.REPEAT_UNIT);
				manager.scheduledTasks.put(key, scheduled);
			} else if (deviceState.batteryAlerted && !info.isVoltageValid()) {
				((TpmsNotificationManager) this.notifier).removeLowBatteryNotification(identifier);
			}
		} else if (!deviceState.suppressed) {
			((TpmsNotificationManager) this.notifier).removePressureNotification(identifier);
			((TpmsNotificationManager) this.notifier).removeTemperatureNotification(identifier);
		}
		
		// Written only after all the comparisons above, because they need the previous values.
		deviceState.pressureAlerted = pressureAlerted;
		deviceState.temperatureAlerted = temperatureAlerted;
		deviceState.batteryAlerted = info.isVoltageValid();
		deviceState.suppressed = notificationsSuppressed;
		deviceState.present = currentlyConnected;
		deviceState.lastState = info;
	}

	@Override
	public void start() {
		// Reset alarms of newly connected tire sensors.
		((SensorManager) this.deviceHub).eventListeners.add(this.deviceListener);
		
		// Evaluate device events.
		((SensorManager) this.positionStore).positionListeners.add(this.positionListener);
		
		// Evaluate Tire changes.
		((TireRepository) this.sensorRegistry).tankMovedListeners.add(this.registryListener);
		
		// Re-check all devices when one of the relevant input parameters were changed for TireBase.
		Flowable flowa = SettingsObservables.observeSettings((SettingsStore) this.vehicleData)
				.compose(SettingsObservables.observeAll((SettingsStore) this.vehicleData, Arrays.<Function<SettingsStore, Object>>asList(SettingsStore::isGeneralAxisPressureEnabled,
						SettingsStore::getGeneralPressureInterval,
						ChannelOneReader.instance,
						ChannelTwoReader.instance,
						ChannelThreeReader.instance,
						ChannelFourReader.instance,
						ChannelFiveReader.instance,
						SettingsStore::getTemperatureAlarm)))
				.throttleLatest(50L, TimeUnit.MILLISECONDS);
		
		// Pressure and temperature settings are throttled to 50 ms and trailer settings to 500 ms.
		// throttleLatest keeps the newest emission, so a burst of changes still ends in a re-check
		// with the final values.
		Flowable flowb = SettingsObservables.observeSettings((SettingsStore) this.vehicleData)
				.compose(SettingsObservables.observeAll((SettingsStore) this.vehicleData, Arrays.<Function<SettingsStore, Object>>asList(SettingsStore::isTrailerSensorsVisible,
						SettingsStore::isTrailerActivated,
						SettingsStore::getTrailerType)))
				.throttleLatest(500L, TimeUnit.MILLISECONDS);
		
		org.reactivestreams.Publisher[] sources = {flowa, flowb};
		// Both streams feed one AlarmCheckConsumer on the executor's scheduler, and the
		// subscription is kept so stop can cancel it.
		this.disposables.add(Flowable.mergeArray(sources)
				.observeOn(this.scheduler)
				.subscribe(new AlarmCheckConsumer(this)));
		
		// Initialize known tires.
		Temperature temperatureAlarm = ((SettingsStore) this.vehicleData).getTemperatureAlarm();
		// The listeners only see later events, so sensors the hub already knows are evaluated
		// here. Sensors with no stored reading in the position store are skipped.
		FluentIterable records = FluentIterable.from(((SensorManager) this.deviceHub).getDevices());
		Iterator tpmsSensorsI = ((FluentIterable<TankRecord>) records.filter(new TankTypePredicate(
				SensorType.TirePressure))).iterator();
		
		while (tpmsSensorsI.hasNext()) {
			TankRecord tpmsSensor = (TankRecord) tpmsSensorsI.next();
			Optional<TireSensorInfo> sensorInfo = ((SensorManager) this.positionStore).findTireState(tpmsSensor);
			if (sensorInfo.isPresent() ) {
				this.evaluateDevice(tpmsSensor, sensorInfo.get(), temperatureAlarm);
			}
		}
		
	}
	
	@Override
	public void stop() {
		// deviceStates is cleared but posted notifications stay, so after the next start every
		// sensor is evaluated as new and its active alarms are shown again.
		this.disposables.clear();
		((SensorManager) this.deviceHub).eventListeners.remove(this.deviceListener);
		((SensorManager) this.positionStore).positionListeners.remove(this.positionListener);
		((TireRepository) this.sensorRegistry).tankMovedListeners.remove(this.registryListener);
		this.deviceStates.clear();
	}
}
