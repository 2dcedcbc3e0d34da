/*
 * Presents the tyre-pressure wheels screen. It pairs each position of the configured vehicle and
 * trailer layout with an attached sensor, builds one WheelEntity per position and pushes the set
 * to the WheelView as a WheelData snapshot. wheelsById and orderedIds hold the current wheels and
 * their display order: reloadWheels rebuilds both, updateWheel replaces one entry, and
 * publishWheels turns them into the snapshot. Sensor events, tire state visits and three settings
 * streams drive these methods while a view is bound. bindView adds the listeners and subscriptions
 * that unbindView removes, so each bind should be matched by an unbind.
 */
package app.tirepressure.wheel;

import android.content.res.Resources;
import android.os.Build;

import app.ui.mvp.MvpView;
import app.ui.mvp.ViewPresenter;
import app.ble.discovery.Scanner;
import app.ble.discovery.TankEvents;
import app.tank.sensor.SensorType;
import app.tank.sensor.SettingsObservables;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.SignalLevel;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankSettingsObserver;
import app.tanks.core.calibration.DeviceInfo;
import app.tanks.core.calibration.DeviceListener;
import app.tanks.core.calibration.PositionVisitor;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.SamePositionPredicate;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.TireBase;
import app.tanks.core.calibration.TireMarker;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireRepository;
import app.tanks.core.calibration.TireSensorInfo;
import app.tanks.core.calibration.TireSensorParser;
import app.alarm.tank.PermissionChecker;
import app.alarm.tank.SensorManager;
import app.alarm.tank.SensorObserver;
import app.sensor.state.TapCounter;
import app.sensor.state.WheelLabelFormatter;
import app.util.PermissionUtils;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Range;
import com.google.common.collect.Sets;
import de.galtario.digicamper.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements PositionVisitor so that, once bindView registers it with the tire state listeners,
 * each tire state update reaches visit.
 */
public final class TirePressurePresenter extends ViewPresenter<WheelView> implements WheelContract, PositionVisitor {

	public final Resources resources;

	public final WheelLabelFormatter wheelFormatter;

	/**
	 * Declared as SensorObserver, but every use casts it to PermissionChecker for its context and
	 * permission calls.
	 */
	public final SensorObserver permissionChecker;
	public final TireSensorParser wheelNameResolver;

	/**
	 * Holds the three settings subscriptions made in subscribeToStreams; unbindView clears it.
	 */
	public final io.reactivex.disposables.CompositeDisposable subscriptions;

	/**
	 * The store and tankEvents are used as SensorManager through casts, for tire state lookups,
	 * connection checks and listener registration.
	 */
	public final TireMarker wheelRecordStore;
	public final Scanner     sensorSource;
	public final TankEvents  tankEvents;

	/**
	 * Both settings sources are read through casts to SettingsStore; unitSettings supplies layout,
	 * units and alarm limits, settingsStore only the debug mode.
	 */
	public final TireBase          unitSettings;
	public final TankSettingsObserver settingsStore;
	public final DeviceListener wheelDataRepository;

	/**
	 * Last snapshot sent to the view; publishWheels replaces it as a whole.
	 */
	public WheelData currentState;
	/**
	 * Only ever reset to null here, in applyUnitSettings.
	 */
	public TapCounter wheelSelection;

	/**
	 * Keyed by WheelEntity.uniqueId, which is the sensor identifier for a wheel with a sensor and
	 * a random UUID for an empty position, so lookups by tank identifier only find wheels that
	 * have sensors.
	 */
	public final Map<String, WheelEntity> wheelsById;

	/**
	 * Display order of the wheels. Each id must also be a key in wheelsById, because publishWheels
	 * looks them up into an ImmutableList, which rejects null.
	 */
	public final List<String> orderedIds;

	// listener for the sensor events of all tanks
	public final TankEvents.TankEventListener sensorListener = new TankEvents.TankEventsAdapter()
	{
		// Refreshes the readings of a wheel already on screen; sensors not shown are ignored.
		@Override
		public void onStart(final TankRecord record)
		{
			// refresh the wheel of a sensor we are already showing
			if (TirePressurePresenter.this.wheelsById.containsKey(record.getTankIdentifier()))
			{
				TirePressurePresenter.this.updateWheel(record);
			}
		}

		// Rebuilds every position rather than one wheel, since reloadWheels is where attached
		// sensors get assigned to positions.
		@Override
		public void onConnected(final TankRecord record)
		{
			// this means a sensor that was already loaded into the view is now connected
			if (TirePressurePresenter.this.wheelsById.containsKey(record.getTankIdentifier()))
			{
				TirePressurePresenter.this.reloadWheels();
			}
		}

		// A tire sensor that is not shown can still free a position, so unknown sensors are not
		// simply ignored.
		@Override
		public void onDisconnected(final TankRecord tank)
		{
			// filter disconnect events of non-tire types
			if (tank.getTankType() != SensorType.TirePressure)
			{
				return;
			}

			// check if we are managing the disconnected sensor
			if (TirePressurePresenter.this.wheelsById.containsKey(tank.getTankIdentifier()))
			{
				// if we are, we show the disconnected state
				TirePressurePresenter.this.updateWheel(tank);
			}
			else
			{

				// if we are not, reload the wheels in case we can free up a position

				final FluentIterable<WheelEntity> wheels = FluentIterable.from(TirePressurePresenter.this.wheelsById.values());
				// Predicates.not(hasSensor) matches empty positions; when every wheel already has
				// a sensor the reload is skipped.
				final Predicate<WheelEntity> hasSensor = WheelEntity::hasSensor;
				if (wheels.anyMatch(Predicates.not(hasSensor)))
				{
					TirePressurePresenter.this.reloadWheels();
				}
			}
		}
	};

	/**
	 * Only stores its collaborators and sets up empty state; no listener or subscription is made
	 * until bindView.
	 */
	public TirePressurePresenter(final Resources resources,
								 final TankEvents sensorEvents,
								 final TankSettingsObserver settingsStore,
								 final TireBase unitSettings,
								 final DeviceListener wheelDataRepository,
								 final TireMarker wheelRecordStore,
								 final Scanner sensorSource,
								 final SensorObserver permissionChecker)
	{

		this.resources = resources;
		this.wheelFormatter = new WheelLabelFormatter(resources);

		this.tankEvents = sensorEvents;
		this.settingsStore = settingsStore;
		this.unitSettings = unitSettings;

		this.wheelDataRepository = wheelDataRepository;
		this.wheelRecordStore = wheelRecordStore;

		this.sensorSource = sensorSource;
		// The same scanner is exposed under a second name.
		this.nullSensorProvider = sensorSource;
		this.permissionChecker = permissionChecker;

		this.wheelNameResolver = new TireSensorParser();

		this.subscriptions = new io.reactivex.disposables.CompositeDisposable();

		final List<WheelEntity> wheels = Collections.emptyList();
		// Placeholder snapshot with no wheels, vehicle type 1, trailer type 0 and no active
		// trailer; it lasts until the first publishWheels.
		this.currentState = new WheelData(wheels, 1, 0, false);
		this.wheelsById = new HashMap<>();
		this.orderedIds = new ArrayList<>();
	}

	/**
	 * Returns true only when it takes the request path: the app is not yet exempt from battery
	 * optimizations, the device is API 23 or later and the checker allows asking.
	 */
	public final boolean requestBatteryExemption()
	{
		// ask for battery permission
		if (!PermissionUtils.isIgnoringBatteryOptimizations(((PermissionChecker) this.permissionChecker).context))
		{
			// REQUEST_IGNORE_BATTERY_OPTIMIZATIONS exists only from API 23 (M), so older devices
			// always return false.
			final int sdkVersion = Build.VERSION.SDK_INT;
			if (sdkVersion >= Build.VERSION_CODES.M && ((PermissionChecker) this.permissionChecker).canRequest(android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS))
			{
				((WheelView) this.view).refresh();
				((PermissionChecker) this.permissionChecker).setReminder(android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, false);

				return true;
			}
		}

		return false;
	}

	/**
	 * Writes a wheel's new position to the repository. It silently does nothing for a wheel
	 * without a sensor, for a sensor the repository no longer knows, or for one that is not
	 * attached.
	 */
	public final void updateWheelState(final WheelEntity wheel, final TirePosition newLayout)
	{
		if (!wheel.hasSensor())
		{
			return;
		}

		final DeviceListener repository = this.wheelDataRepository;
		// For a wheel with a sensor, uniqueId is the sensor identifier set in createWheelState, so
		// it works as the repository key.
		final Optional<TankRecord> potentialTank = ((TireRepository) repository).findOptional(wheel.uniqueId);
		if (!potentialTank.isPresent())
		{
			return;
		}

		if (!((SensorManager) this.tankEvents).isAttached(potentialTank.get()))
		{
			return;
		}

		((TireRepository) this.wheelDataRepository).updatePosition(potentialTank.get(), newLayout);
	}


	/**
	 * Builds a fresh wheel for one position, with tank null for a position that has no sensor.
	 */
	public final WheelEntity createWheelState(final TankRecord tank, final TirePosition layout)
	{

		// get the parsable info
		final DeviceInfo info = tank == null ? null :
								new DeviceInfo(
										tank.getDisplayName(),
										tank.getTankIdentifier(),
										layout
								);

		final WheelEntity.WheelEntityBuilder wheelBuilder = new WheelEntity.WheelEntityBuilder();

		// An empty position gets a new random id on every call, so its id changes with each
		// reload.
		wheelBuilder.uniqueId = info != null ? info.deviceIdentifier : UUID.randomUUID().toString();
		wheelBuilder.position = layout;
		wheelBuilder.positionFormatted = this.wheelFormatter.positionLabel(layout);
		wheelBuilder.sensor = info;

		if (tank == null)
		{
			fillUnknownWheel(wheelBuilder);
		}
		else
		{
			// Details are filled before the name on purpose: fillWheelDetails may fall back to
			// fillUnknownWheel, which blanks deviceName, and the lines below then restore a name.
			fillWheelDetails(tank, layout, wheelBuilder);

			// read the name
			final Optional<TireSensorParser.ParsedSensor> potentialInfo = this.wheelNameResolver.parseSensor(tank);
			if (potentialInfo.isPresent())
			{
				final TireSensorParser.ParsedSensor wheelInfo = potentialInfo.get();
				// A parsed sensor name is preferred; the raw display name is the fallback.
				wheelBuilder.deviceName = wheelInfo.toDisplayName();
			}
			else
			{
				wheelBuilder.deviceName = tank.getDisplayName();
			}
		}

		return wheelBuilder.build();
	}

	/**
	 * Fills the live readings and alarm flags for a sensor; without stored tire state it fills the
	 * unknown placeholders instead.
	 */
	public final void fillWheelDetails(final TankRecord tank, final TirePosition layout, final WheelEntity.WheelEntityBuilder wheelBuilder)
	{
		final Optional<TireSensorInfo> potentialSensor = ((SensorManager) this.wheelRecordStore).findTireState(tank);
		if (!potentialSensor.isPresent())
		{
			fillUnknownWheel(wheelBuilder);
			return;
		}

		final TireSensorInfo sensorInfo = potentialSensor.get();
		// The stored signal strength is shown only while the sensor is connected; otherwise
		// NoSignal.
		wheelBuilder.signalStrength = ((SensorManager) this.tankEvents).isConnected(tank.getTankIdentifier()) ? sensorInfo.signalStrength : SignalLevel.NoSignal;

		final long timestamp = sensorInfo.getTimestamp();
		// A timestamp of 0 means no reading time, so no time text is shown.
		wheelBuilder.timestampFormatted =
				timestamp == 0
						? null
						: org.joda.time.format.DateTimeFormat.forPattern("YYYY/MM/dd HH:mm:ss.SSS").print(timestamp);

		final SettingsStore settings = (SettingsStore) this.unitSettings;

		final int temperatureUnit = settings.getTemperatureUnit();
		final Temperature temperature = sensorInfo.temperature;
		wheelBuilder.temperatureFormatted = this.wheelFormatter.formatTemperature(temperature, temperatureUnit);

		final int pressureUnit = settings.getPressureUnit();
		final Pressure pressure = sensorInfo.pressure;
		wheelBuilder.pressureFormatted = this.wheelFormatter.formatPressure(pressure, pressureUnit);

		// The position index depends on the vehicle type and selects the per-axis pressure
		// interval.
		final int wheelPosition = layout.toLayoutIndex(settings.getVehicleType());

		// With the general axis pressure setting on, every position shares one interval; otherwise
		// each axis has its own.
		final Range<Pressure> validPressureRange = settings.isGeneralAxisPressureEnabled() ? settings.getGeneralPressureInterval() : settings.getAxisPressureInterval(wheelPosition);
		final Temperature maximumTemperature = settings.getTemperatureAlarm();

		// Alarms whenever the pressure lies outside the Range, so whether a reading equal to a
		// bound alarms depends on how the interval's bounds were built.
		wheelBuilder.pressureAlarming = !validPressureRange.contains(pressure);
		// compareTo below zero means the limit is lower than the reading, so a reading exactly at
		// the limit does not alarm.
		wheelBuilder.temperatureAlarming = maximumTemperature.compareTo(temperature) < 0;

		wheelBuilder.voltageAlarming = sensorInfo.isVoltageValid();
	}

	/**
	 * Placeholder content for a position without data: empty name, no signal, no alarms, and the
	 * unit symbol alone as the reading text.
	 */
	public final void fillUnknownWheel(final WheelEntity.WheelEntityBuilder builder)
	{
		builder.deviceName = "";
		builder.signalStrength = SignalLevel.NoSignal;
		builder.timestampFormatted = null;
		builder.pressureAlarming = false;
		builder.temperatureAlarming = false;
		builder.voltageAlarming = false;

		// Temperature unit codes: 0 is Celsius and 1 is Fahrenheit. Any other code leaves
		// temperatureFormatted as the builder had it, which for a builder from toBuilder is the
		// old text.
		switch (((SettingsStore) this.unitSettings).getTemperatureUnit())
		{
			case 0:
				builder.temperatureFormatted = this.resources.getString(R.string.wheels_temperature_unit_celsius);
				break;

			case 1:
				builder.temperatureFormatted = this.resources.getString(R.string.wheels_temperature_unit_fahrenheit);
				break;
		}

		// Pressure unit codes: 0 is kPa, 1 is bar and 2 is psi; any other code leaves
		// pressureFormatted unchanged, like the temperature case.
		switch (((SettingsStore) this.unitSettings).getPressureUnit())
		{
			case 0:
				builder.pressureFormatted = this.resources.getString(R.string.wheels_pressure_unit_kpa);
				return;
			case 1:
				builder.pressureFormatted = this.resources.getString(R.string.wheels_pressure_unit_bar);
				return;
			case 2:
				builder.pressureFormatted = this.resources.getString(R.string.wheels_pressure_unit_psi);
				return;
		}
	}

	/**
	 * Builds the snapshot from the current maps and sends it to the view; it needs a bound view.
	 */
	public final void publishWheels()
	{
		final int trailerType = ((SettingsStore) this.unitSettings).getTrailerType();
		final int vehicleType = ((SettingsStore) this.unitSettings).getVehicleType();

		// && binds tighter than ||. With vehicle type 5 the trailer is active whatever the trailer
		// type; with vehicle type 2, visible trailer sensors and trailer type 0 it is not.
		final boolean trailerActive =
				vehicleType == 5 || ((SettingsStore) this.unitSettings).isTrailerSensorsVisible() && trailerType != 0;

		// Wheels come out in orderedIds order, not map order.
		final ImmutableList<WheelEntity> wheels = FluentIterable.from(this.orderedIds)
															  .transform(this.wheelsById::get)
															  .toList();

		this.currentState = new WheelData(wheels, vehicleType, trailerType, trailerActive);

		((WheelView) this.view).showWheels(this.currentState);
	}

	/**
	 * Reassigns attached sensors to every position of the current layout, stores each assignment
	 * and republishes the wheels.
	 */
	public final void reloadWheels()
	{
		// Cleared first so that wheels of a previous layout cannot survive a change of vehicle or
		// trailer type.
		this.wheelsById.clear();
		this.orderedIds.clear();

		final List<TirePosition> layoutPositions = TirePosition.positionsFor(((SettingsStore) this.unitSettings).getVehicleType(), ((SettingsStore) this.unitSettings).getTrailerType());
		final ArrayList<WheelEntity> currentWheels = Lists.newArrayListWithCapacity(layoutPositions.size());
		for (final TirePosition layout : layoutPositions)
		{
			// All positions of the current layout; the later searches use it to find sensors whose
			// stored position lies outside this layout.
			final HashSet<TirePosition> layouts = Sets.newHashSet(layoutPositions);
			DeviceListener repository = this.wheelDataRepository;
			// First choice is an attached sensor already stored at exactly this position. Each
			// search below tests a sensor's stored position and falls through when the match is
			// not attached.
			Optional<TankRecord> tank = ((TireRepository) repository).findFirstMatching(Predicates.equalTo(layout));
			if (!tank.isPresent() || !((SensorManager) this.tankEvents).isAttached(tank.get()))
			{
				repository = this.wheelDataRepository;
				// Second choice is a sensor whose stored position SamePositionPredicate accepts
				// for this layout position and that is not one of the layout's own positions.
				final Predicate<TirePosition> layoutMatcher = new SamePositionPredicate(layout);
				final Predicate<TirePosition> availability = Predicates.not(Predicates.in(layouts));

				tank = ((TireRepository) repository).findFirstMatching(Predicates.and(layoutMatcher, availability));

				if (!tank.isPresent() || !((SensorManager) this.tankEvents).isAttached(tank.get()))
				{
					repository = this.wheelDataRepository;
					// Third choice is an attached sensor that has no stored position yet.
					tank = ((TireRepository) repository).findFirstMatching(Predicates.<TirePosition>isNull());

					if (!tank.isPresent() || !((SensorManager) this.tankEvents).isAttached(tank.get()))
					{
						repository = this.wheelDataRepository;
						// Last choice is any sensor whose stored position is outside the current
						// layout.
						tank = ((TireRepository) repository).findFirstMatching(Predicates.not(Predicates.in(layouts)));

						if (tank.isPresent() && ((SensorManager) this.tankEvents).isAttached(tank.get()))
						{
							// nothing to do here
						}
						else
						{
							// A match that is not attached counts as no sensor.
							tank = Optional.absent();
						}
					}
				}
			}

			// remember the new position for this tire
			if (tank.isPresent())
			{
				// The position is stored inside the loop, before the next position is searched, so
				// the searches for later positions run against the updated stored position.
				repository = this.wheelDataRepository;
				((TireRepository) repository).updatePosition(tank.get(), layout);
			}
			else
			{
				tank = Optional.absent();
			}

			// create the wheel
			final WheelEntity newWheel = tank.isPresent()
												? this.createWheelState(tank.get(), layout)
												: this.createWheelState(null, layout);

			currentWheels.add(newWheel);
		}

		// The maps are filled only after every wheel is built, keeping ids and order in step.
		for (final WheelEntity wheel : currentWheels)
		{
			final String wheelId = wheel.uniqueId;

			this.wheelsById.put(wheelId, wheel);
			this.orderedIds.add(wheel.uniqueId);
		}

		this.publishWheels();
	}

	/**
	 * Returns a copy of the wheel moved to newLayout with readings recomputed for it, such as the
	 * per-axis pressure alarm; nothing is stored, which is left to updateWheelState.
	 */
	public final WheelEntity refreshWheelState(final WheelEntity staleWheel, final TirePosition newLayout)
	{
		DeviceInfo updatedSensor = null;
		final TankRecord tank;
		if (staleWheel.hasSensor())
		{
			Preconditions.checkState(staleWheel.sensor != null);
			final DeviceInfo staleSensor = staleWheel.sensor;
			updatedSensor = new DeviceInfo(
					staleSensor.deviceName,
					staleSensor.deviceIdentifier,
					newLayout
			);

			Preconditions.checkState(staleWheel.sensor != null);
			// If the repository no longer has the sensor, the unknown placeholders are used while
			// the moved DeviceInfo is kept, so the copy has a sensor but an empty name.
			tank = ((TireRepository) this.wheelDataRepository).findOptional(staleWheel.sensor.deviceIdentifier).orNull();
		}
		else
		{
			tank = null;
		}

		final WheelEntity.WheelEntityBuilder builder = staleWheel.toBuilder();

		builder.position = newLayout;
		builder.positionFormatted = this.wheelFormatter.positionLabel(newLayout);
		// Stays null for a wheel without a sensor, so the copy stays empty.
		builder.sensor = updatedSensor;

		if (tank == null)
		{
			this.fillUnknownWheel(builder);
		}
		else
		{
			this.fillWheelDetails(tank, newLayout, builder);
		}

		return builder.build();
	}

	/**
	 * Subscribes to three settings streams; their disposables all go into subscriptions, so
	 * unbindView ends them together.
	 */
	public final void subscribeToStreams()
	{
		final io.reactivex.Flowable observeSettingsUpdates = SettingsObservables.observeSettings(this.unitSettings);

		// Emits when the vehicle type, trailer type or trailer activation changes.
		final io.reactivex.Flowable layoutUpdates = observeSettingsUpdates.compose(SettingsObservables.observeAll(
				(SettingsStore) this.unitSettings,
				Arrays.asList(SettingsStore::getVehicleType,
								SettingsStore::getTrailerType,
								SettingsStore::isTrailerActivated)
		));
		// Errors go to RxJavaPlugins' global handler as OnErrorNotImplementedException, and each
		// subscription requests Long.MAX_VALUE, so emissions are unbounded.
		final io.reactivex.functions.Consumer onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
		final io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
		final io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax onSubscribe = io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE;

		this.subscriptions.add(layoutUpdates.subscribe(new WheelStartConsumer(this), onError, onComplete, onSubscribe));

		// Emits when units, pressure intervals or the temperature limit change, since all of these
		// alter the readings and alarm flags.
		this.subscriptions.add(observeSettingsUpdates.compose(SettingsObservables.observeAll(
				(SettingsStore) this.unitSettings,
				Arrays.asList(
						SettingsStore::getTemperatureUnit,
						SettingsStore::getPressureUnit,
						SettingsStore::isGeneralAxisPressureEnabled,
						SettingsStore::getGeneralPressureInterval,
						WheelValueMapper1.INSTANCE,
						WheelValueMapper2.INSTANCE,
						WheelValueMapper3.INSTANCE,
						WheelValueMapper4.INSTANCE,
						WheelValueMapper5.INSTANCE,
						SettingsStore::getTemperatureAlarm
				)
		)).subscribe(new WheelSyncConsumer(this), onError, onComplete, onSubscribe));

		// Debug mode comes from settingsStore, a different source from the unit settings above.
		final io.reactivex.Flowable observable = SettingsObservables.observeSettings(this.settingsStore);
		final io.reactivex.FlowableTransformer debugModeUpdates = SettingsObservables.observeValue((SettingsStore) this.settingsStore, SettingsStore::isDebugMode);

		this.subscriptions.add(observable.compose(debugModeUpdates).subscribe(
				new WheelStopConsumer(this),
				onError,
				onComplete,
				onSubscribe
		));
	}

	/**
	 * Recomputes only readings and alarms for one shown sensor; id, position and name are kept,
	 * and the entry is replaced under the same key so orderedIds stays valid.
	 */
	public final void updateWheel(final TankRecord tank)
	{
		final WheelEntity wheel = this.wheelsById.get(tank.getTankIdentifier());
		if (wheel == null)
		{
			return;
		}


		final WheelEntity.WheelEntityBuilder builder = wheel.toBuilder();
		this.fillWheelDetails(tank, wheel.position, builder);

		this.wheelsById.put(wheel.uniqueId, builder.build());

		this.publishWheels();
	}

	/**
	 * Undoes bindView: both listeners are removed and the subscriptions cleared before the view is
	 * released.
	 */
	@Override
	public void unbindView(final MvpView view)
	{
		final WheelView wheelView = (WheelView) view;

		((SensorManager) this.tankEvents).sensorEventListeners.remove(this.sensorListener);
		((SensorManager) this.wheelRecordStore).tireStateListeners.remove(this);

		// clear disposes the current subscriptions but keeps the container usable, so a later
		// bindView can add new ones.
		this.subscriptions.clear();
		super.unbindView(wheelView);
	}

	@Override
	public void bindView(final MvpView view)
	{
		// The base class binds the view first, because applyUnitSettings and reloadWheels call the
		// view straight away.
		super.bindView((WheelView) view);


		this.applyUnitSettings();
		this.reloadWheels();
		this.subscribeToStreams();
		((SensorManager) this.wheelRecordStore).tireStateListeners.add(this);
		((SensorManager) this.tankEvents).sensorEventListeners.add(this.sensorListener);

		// Tracks whether the location path ran, so that at most one of the location and battery
		// paths runs per bind.
		boolean requestBluetooth = false;

		final PermissionChecker permissionChecker = (PermissionChecker) this.permissionChecker;
		final boolean bluetoothLowEnergySupported = permissionChecker.context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
		// The location path runs only on devices with Bluetooth LE, when fine or coarse location
		// is missing and the checker allows asking for fine location; the wheels are then hidden.
		if (bluetoothLowEnergySupported && !PermissionUtils.hasAll(permissionChecker.context, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION) && ((PermissionChecker) this.permissionChecker).canRequest(android.Manifest.permission.ACCESS_FINE_LOCATION))
		{
			((WheelView) this.view).hideWheels();
			((PermissionChecker) this.permissionChecker).setReminder(android.Manifest.permission.ACCESS_FINE_LOCATION, false);

			requestBluetooth = true;
		}

		if (!requestBluetooth)
		{
			this.requestBatteryExemption();
		}
	}

	/**
	 * Clears the selection and sets the view's busy flag when debug mode is off and its alarming
	 * flag when it is on.
	 */
	public final void applyUnitSettings()
	{
		this.wheelSelection = null;
		((WheelView) this.view).setBusy(!((SettingsStore) this.settingsStore).isDebugMode());
		((WheelView) this.view).setAlarming(((SettingsStore) this.settingsStore).isDebugMode());
	}


	/**
	 * Tire state updates refresh the matching shown wheel; updateWheel ignores sensors that are
	 * not shown.
	 */
	@Override
	public void visit(final TankRecord parsable, final TireSensorInfo data)
	{
		this.updateWheel(parsable);
	}

	// ---- The members above under the names the wheels screen uses ----

	/** The scanner of the tyre sensors (sensorSource). */
	public final Scanner nullSensorProvider;

	/** Same as refreshWheelState: the wheel moved to another position. */
	public final WheelEntity withPosition(final WheelEntity wheel, final TirePosition position)
	{
		// Only builds the moved copy; savePosition is what stores the position.
		return this.refreshWheelState(wheel, position);
	}

	/** Same as updateWheelState: stores the wheel's sensor at the position. */
	public final void savePosition(final WheelEntity wheel, final TirePosition position)
	{
		// The store is skipped for wheels without an attached sensor, as in updateWheelState.
		this.updateWheelState(wheel, position);
	}

	/** Same as publishWheels. */
	public final void updateView()
	{
		this.publishWheels();
	}
}
