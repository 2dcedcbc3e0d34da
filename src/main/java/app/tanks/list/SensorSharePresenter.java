/*
 * Presenter of the sensor-sharing screen. It builds one sorted list from the fluid tank sensors in
 * the registry and the tire sensors in the tire repository, keeps it in state.tanks and shows it
 * on the SensorShareView. On attach it loads that list and preselects the sensors named by the
 * first stored share. It then registers tire, connection and registry listeners and starts a
 * reload every 2.5 seconds, all of which detach undoes. Events rebuild only what they touch: tire
 * events through updateToken, tank connection events through updateTankToken, and registry changes
 * through onTankChanged. Each of these re-sorts with tokenComparator before showing the result.
 */
package app.tanks.list;

import android.Manifest;
import android.content.res.Resources;

import app.ble.discovery.TankEvents;
import app.ui.mvp.BasePresenter;
import app.ui.mvp.MvpView;
import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.SensorRegistry;
import app.core.main.tanks.model.SensorShare;
import app.tank.sensor.SensorType;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.ShareTokenRepository;
import app.tank.sensor.SignalLevel;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankInfo;
import app.core.main.tanks.model.TankReading;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankRegistry;
import app.tank.sensor.TankSensorListeners;
import app.tank.sensor.TankSettingsPublisher;
import app.tank.sensor.TankTag;
import app.tank.sensor.TankType;
import g.a.a.o0.a.curves.Curve;
import g.a.a.o0.a.curves.CurveFactory;
import app.tanks.core.calibration.DeviceListener;
import app.tanks.core.calibration.PositionVisitor;
import app.core.main.tanks.model.tpms.PrimarySortKeyFunction;
import app.core.main.tanks.model.tpms.SecondarySortKeyFunction;
import app.core.main.tanks.model.tpms.TertiarySortKeyFunction;
import app.tanks.core.calibration.TireBase;
import app.tanks.core.calibration.TireMarker;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireRepository;
import app.tanks.core.calibration.TireSensorInfo;
import app.tank.scheduling.MainThreadExecutor;
import app.alarm.tank.PermissionChecker;
import app.core.main.tanks.service.SensorConnectionService;
import app.alarm.tank.SensorObserver;
import app.fluidtank.sync.SensorSource;
import app.fluidtank.sync.TankCallbacks;
import app.fluidtank.sync.TpmsCallbacks;
import app.sensor.state.WheelLabelFormatter;
import app.tanks.model.TankSensorReading;
import de.galtario.digicamper.R;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import app.utils.AppUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SensorSharePresenter extends BasePresenter implements TirePressureSource
{
    /**
     * A single snapshot shared by the listeners and the reload task; in the code shown, updates
     * replace its tanks list rather than edit it, and the same object is passed to showTankInfo
     * each time.
     */
    public final TankSnapshot state = new TankSnapshot(null, false, false, false, 0,
        Collections.<TankItem>emptyList());
    public final TankEvents tankRepository;
    public final TankSettingsPublisher preferences;
    public final TireBase userSettings;
    public final DeviceListener sensorsSource;
    public final TireMarker tokenStore;
    public final SensorSource fluidSource;
    public final SensorRegistry sensorRegistry;
    public final TankSensorListeners sensorListeners;
    public final TankCallbacks tankCallbacks;
    public final TankTag tankTag;
    public final TpmsCallbacks tpmsCallbacks;
    public final SensorObserver permissions;
    public final Resources resources;
    public final WheelLabelFormatter labelFormatter;
    /**
     * Built from the executor passed in; the periodic reload started on attach runs on it.
     */
    public final io.reactivex.Scheduler scheduler;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final PositionVisitor tokenListener;
    public final SensorRegistry.SensorListener sensorCallback;
    public final Comparator<TankItem> tokenComparator;

    // The services above under the names that the share action's helpers read.
    /** tankCallbacks: the tank sync (FluidTankSyncService). */
    public final TankCallbacks tankSync;
    /** fluidSource: the tyre sync (TpmsSyncService). */
    public final SensorSource tpmsSync;
    /** sensorRegistry, whose current tanks the periodic reload shows. */
    public final SensorRegistry tokenSource;
    /** tankTag: the stored links (ShareTokenRepository). */
    public final TankTag shareTokens;
    /** The stored links, as the re-sync of all links reads them. */
    public final app.core.main.modules.model.SensorRepository sensorRepository;

    public SensorSharePresenter(TankEvents tankRepository, TankSettingsPublisher preferences,
        TireBase userSettings, DeviceListener sensorsSource, TireMarker tokenStore,
        SensorSource fluidSource, SensorRegistry sensorRegistry,
        TankSensorListeners sensorListeners, TankCallbacks tankCallbacks, TankTag repository,
        TpmsCallbacks tpmsCallbacks, SensorObserver permissions, Resources resources,
        MainThreadExecutor executor)
    {
        this.tankRepository = tankRepository;
        this.preferences = preferences;
        this.userSettings = userSettings;
        this.sensorsSource = sensorsSource;
        this.tokenStore = tokenStore;
        this.fluidSource = fluidSource;
        this.sensorRegistry = sensorRegistry;
        this.sensorListeners = sensorListeners;
        this.tankCallbacks = tankCallbacks;
        this.tankTag = repository;
        this.tpmsCallbacks = tpmsCallbacks;
        this.permissions = permissions;
        this.resources = resources;
        this.labelFormatter = new WheelLabelFormatter(resources);
        this.scheduler = io.reactivex.schedulers.Schedulers.from(executor);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // Created once and held in a field, so detach can remove the very instance attach added to
        // the tire listener list.
        this.tokenListener = new TankChangeListener(this);
        // A method reference yields a new object each time it is evaluated; keeping this one lets
        // removeListener on detach find the instance that addListener got.
        this.sensorCallback = this::onTankChanged;
        this.tankSync = tankCallbacks;
        this.tpmsSync = fluidSource;
        this.tokenSource = sensorRegistry;
        this.shareTokens = repository;
        // Built once per presenter over the same link repository that tankTag and shareTokens
        // refer to.
        this.sensorRepository = new app.core.main.modules.model.SensorRepository((ShareTokenRepository) repository);

        // Sort by the primary key, then the secondary, then the tertiary key
        com.google.common.collect.Ordering secondaryOrder = com.google.common.collect.Ordering.natural().reverse().onResultOf(SecondarySortKeyFunction.INSTANCE
            );
        // The secondary key compares in reverse natural order, so among items with equal primary
        // keys the larger secondary key comes first; the tertiary key then breaks ties in
        // ascending order.
        com.google.common.collect.Ordering tertiaryOrder = com.google.common.collect.Ordering.natural().onResultOf(TertiarySortKeyFunction.INSTANCE
            );
        com.google.common.collect.Ordering ordering = com.google.common.collect.Ordering.natural().onResultOf(PrimarySortKeyFunction.INSTANCE
            ).compound(secondaryOrder.compound(tertiaryOrder));
        // nullsLast lets the compound ordering take null and place it after every non-null value;
        // KeyComparator and TankItemComparator then wrap it into the Comparator of TankItem used
        // for every sort.
        tokenComparator = new TankItemComparator(new KeyComparator(((com.google.common.collect.Ordering) ordering).nullsLast()));
    }

    public final boolean containsToken(TankRecord record)
    {
        // True as soon as one current item passes SensorIdPredicate for the record; first() stops
        // at the first match.
        return com.google.common.collect.FluentIterable.from(this.state.tanks).filter(new SensorIdPredicate(record)).first().isPresent();
    }

    /**
     * @return the tank and tire items, sorted
     */
    public final List<TankItem> loadSensors()
    {
        // Tire sensors from the tire repository; transform is lazy, so createTokenItem runs only
        // when the sorted list is built below.
        com.google.common.collect.FluentIterable sensors = com.google.common.collect.FluentIterable.from(((TireRepository) this.sensorsSource).findAll())
            .transform(this::createTokenItem);
        // Tank items are built eagerly by toList, one createSensorItem call per sensor the
        // registry reports.
        Iterable tanks = com.google.common.collect.FluentIterable.from(this.sensorRegistry.getSensor().getAllSensors())
            .transform(this::createSensorItem).toList();
        com.google.common.collect.FluentIterable result = com.google.common.collect.FluentIterable.concat(tanks, sensors);
        // The concatenation puts tanks before tires, but tokenComparator decides the final order.
        return result.toSortedList(tokenComparator);
    }

    /**
     * Builds the item for one fluid tank sensor from its stored configuration, the registry's
     * current level and whether its address is connected.
     */
    public final TankItem createSensorItem(DeviceTankSensor sensor)
    {
        TankRegistry registry = sensorRegistry.getSensor();
        TankInfo tank = ((SensorConfigRepository) sensorListeners).obtainSensor(sensor);
        // The curve, which depends on the big-steps setting, turns the registry's raw level into
        // the volume level that the percentage and the warning use.
        Curve curve = CurveFactory.create(tank, ((SettingsStore) preferences).isFillLevelBigSteps());
        String address = sensor.identifier();
        boolean connected = ((SensorConnectionService) tankRepository).isConnected(address);
        app.tank.sensor.CachePolicy.Freshness freshness = registry.getReadingConfig(sensor);
        boolean animatedGauges = ((SettingsStore) preferences).isAnimatedGauges();
        // Animation needs all three: a Live reading, animated gauges enabled, and a connected
        // sensor.
        boolean animated = freshness == TankReading.CachePolicy.Live
            && animatedGauges && connected;
        // The curve value is truncated, not rounded, so 42.9 becomes 42.
        int volumeLevel = (int) curve.valueAt(registry.getLevel(sensor));
        // A disconnected tank gets a null colour.
        TankColor tankColor = connected ? ((SensorConfigEntry) tank).getSettings() : null;
        SensorConfigEntry entry = (SensorConfigEntry) tank;

        // Capacity in the tank's own unit, formatted with no decimals.
        final String value = AppUtils.formatCapacity(entry.getUnit(), resources, "%.0f", entry.getCapacity());
        String deviceName = sensor.deviceName();
        TankType tankType = entry.getCalibration();
        String typeName = TankSensorReading.resolveTypeName(entry, resources);
        int percent = TankSensorReading.calculatePercent(volumeLevel, entry);

        // A volume based tank warns at or below its threshold, a waste tank at or above it
        boolean warning = true;
        // Starts true and is cleared by the branch that applies; a tank that is neither volume
        // based nor waste never warns. Example with threshold 20: at 20 percent both kinds warn,
        // while at 21 percent only a waste tank warns, since 21 > 20 clears the volume case and 21
        // < 20 is false.
        if (TankSensorReading.isVolumeBased(entry))
        {
            if (TankSensorReading.calculatePercent(volumeLevel, entry) > entry.getColor())
            {
                warning = false;
            }
        }
        else if (!TankSensorReading.isWasteTank(entry))
        {
            warning = false;
        }
        else if (TankSensorReading.calculatePercent(volumeLevel, entry) < entry.getColor())
        {
            warning = false;
        }
        return new TankSensorItem(sensor, deviceName, tankType,
            typeName, connected, value, tankColor,
            animated, warning, percent);
    }

    /**
     * Builds the item for one tire sensor from its wheel position and its latest reading, either
     * of which may be absent.
     */
    public final TankItem createTokenItem(TankRecord info)
    {
        com.google.common.base.Optional<TirePosition> wheelOpt = ((TireRepository) sensorsSource).getPosition(info);
        com.google.common.base.Optional<TireSensorInfo> sensorOpt = ((SensorConnectionService) tokenStore).findTireState(info);
        TirePosition wheelOrNull = wheelOpt.orNull();
        int arrowPosition = ((SettingsStore) userSettings).getTrailerType();

        // Positions with a sub index are labelled without it
        String positionName;
        if (wheelOpt.isPresent())
        {
            TirePosition wheel = wheelOpt.get();
            if (!wheel.hasSubIndex())
            {
                positionName = this.labelFormatter.formatPosition(wheel);
            }
            else
            {
                positionName = this.labelFormatter.formatPosition(
                    new TirePosition(wheel.axle, wheel.side, 0));
            }
        }
        else
        {
            // Without a known position the name is null, not an empty string.
            positionName = null;
        }

        // Without a reading, pressure and temperature stay empty strings, both warnings stay false
        // and the signal stays null.
        String pressure = "";
        String temperature = "";
        boolean pressureWarning = false;
        boolean temperatureWarning = false;
        SignalLevel signalStrength = null;
        if (sensorOpt.isPresent())
        {
            TireSensorInfo sensor = sensorOpt.get();
            pressure = this.labelFormatter.formatPressure(sensor.pressure,
                ((SettingsStore) userSettings).getPressureUnit());
            temperature = this.labelFormatter.formatTemperature(sensor.temperature,
                ((SettingsStore) userSettings).getTemperatureUnit());

            // Pressure is checked only when the wheel is known, since the per-axle interval needs
            // the wheel's layout index for the vehicle type.
            if (wheelOpt.isPresent())
            {
                int index = wheelOpt.get().toLayoutIndex(((SettingsStore) userSettings).getVehicleType());
                // With the general setting on, one interval applies to every wheel; otherwise the
                // interval at the wheel's axle index is used. A pressure outside the interval that
                // applies warns.
                pressureWarning = !(((SettingsStore) userSettings).isGeneralAxisPressureEnabled()
                    ? ((SettingsStore) userSettings).getGeneralPressureInterval()
                    : ((SettingsStore) userSettings).getAxisPressureInterval(index)).contains(sensor.pressure);
            }
            // Warns only when the reading is strictly above the alarm value; a reading equal to it
            // does not warn.
            temperatureWarning = ((SettingsStore) userSettings).getTemperatureAlarm()
                .compareTo(sensor.temperature) < 0;
            // The stored signal strength is shown only while the record's identifier is connected;
            // otherwise the signal is NoSignal.
            signalStrength = ((SensorConnectionService) tankRepository).isConnected(info.getTankIdentifier())
                ? sensor.signalStrength : SignalLevel.NoSignal;
        }
        return new TirePressureSensorEntity(info, wheelOrNull, pressure, temperature, positionName,
            pressureWarning, temperatureWarning,
            signalStrength, arrowPosition);
    }

    /**
     * Keeps the current items that TireItemPredicate accepts, rebuilds every tank item from the
     * given registry, and shows the re-sorted result. A tank no longer in the registry therefore
     * drops out of the list.
     */
    public final void onTankChanged(TankRegistry registry)
    {
        com.google.common.collect.ImmutableList tokens = com.google.common.collect.FluentIterable.from(state.tanks)
            .filter(TireItemPredicate.INSTANCE)
            .toList();
        com.google.common.collect.FluentIterable tanks = com.google.common.collect.FluentIterable.from(registry.getAllSensors())
            .transform(this::createSensorItem);
        state.tanks = com.google.common.collect.FluentIterable.concat(tanks, tokens)
            .toSortedList(tokenComparator);
        ((SensorShareView) view).showTankInfo(state);
    }

    /** onTankChanged, under the name the periodic reload calls: the items again from the registry. */
    public final void reload(TankRegistry registry)
    {
        onTankChanged(registry);
    }

    /**
     * Replaces each item that matches the record by sensor id with a fresh tire item and keeps
     * every other item as it is. The list is re-sorted because the rebuilt item's keys may have
     * changed.
     */
    public final void updateToken(TankRecord info)
    {
        SensorIdPredicate predicate = new SensorIdPredicate(info);
        com.google.common.collect.FluentIterable items = com.google.common.collect.FluentIterable.from(state.tanks)
            .transform(new TankTokenMapper(this, predicate, info));
        state.tanks = items.toSortedList(tokenComparator);
        ((SensorShareView) view).showTankInfo(state);
    }

    /**
     * True when some tank item's sensor identifier equals the record's tank identifier; this is
     * the fluid-tank counterpart of containsToken.
     */
    public static boolean matchesToken(SensorSharePresenter presenter, TankRecord info)
    {
        com.google.common.collect.FluentIterable tanks = com.google.common.collect.FluentIterable.from(presenter.state.tanks);
        TankIdentifierPredicate predicate = new TankIdentifierPredicate(info);
        return tanks.filter(predicate).first().isPresent();
    }

    public static void updateTankToken(SensorSharePresenter presenter, TankRecord info)
    {
        TankIdentifierPredicate predicate = new TankIdentifierPredicate(info);
        // Keep every other item and rebuild the items of the matching tank
        com.google.common.collect.ImmutableList old = com.google.common.collect.FluentIterable.from(presenter.state.tanks)
            .filter(com.google.common.base.Predicates.not(predicate)).toList();

        // Only registry sensors that pass SensorIdentifierPredicate for the record are rebuilt; if
        // none pass, the tank's old item is dropped and nothing takes its place.
        com.google.common.collect.FluentIterable tanks = com.google.common.collect.FluentIterable.from(presenter.sensorRegistry.getSensor().getAllSensors())
            .filter(new SensorIdentifierPredicate(info))
            .transform(sensor -> presenter.createSensorItem((DeviceTankSensor) sensor));
        com.google.common.collect.FluentIterable items = com.google.common.collect.FluentIterable.concat(tanks, old);
        presenter.state.tanks = items.toSortedList(presenter.tokenComparator);
        ((SensorShareView) presenter.view).showTankInfo(presenter.state);
    }

    /**
     * Start and disconnect are handled alike. A tire record refreshes its item only if it is
     * already listed, and a fluid tank record rebuilds its tank item only if listed; any other
     * sensor type is ignored.
     */
    public final TankEvents.TankEventListener tankListener = new TankEvents.TankEventsAdapter()
    {
        @Override public void onStart(TankRecord info)
        {
            if (info.getTankType() == SensorType.TirePressure)
            {
                if (SensorSharePresenter.this.containsToken(info))
                {
                    updateToken(info);
                }
            }
            else if (info.getTankType() == SensorType.FluidTank)
            {
                if (matchesToken(SensorSharePresenter.this, info))
                {
                    updateTankToken(SensorSharePresenter.this, info);
                }
            }
        }

        @Override public void onDisconnected(TankRecord info)
        {
            if (info.getTankType() == SensorType.TirePressure)
            {
                if (SensorSharePresenter.this.containsToken(info))
                {
                    updateToken(info);
                }
            }
            else if (info.getTankType() == SensorType.FluidTank)
            {
                if (matchesToken(SensorSharePresenter.this, info))
                {
                    updateTankToken(SensorSharePresenter.this, info);
                }
            }
        }
    };

    @Override public void attachView(MvpView mvpView)
    {
        super.attachView((SensorShareView) mvpView);
        String defaultName = resources.getString(R.string.share_sensors_default_link_name_format,
            System.currentTimeMillis());

        // The list is loaded and shown before any listener or reload is registered.
        this.state.tanks = loadSensors();
        ((SensorShareView) view).showTankInfo(this.state);

        List<TankItem> all = this.state.tanks;
        // Only the first stored share is read; when there is none, nothing is preselected.
        com.google.common.base.Optional tokenOpt = com.google.common.collect.FluentIterable.from(((ShareTokenRepository) this.tankTag).findAll()).first();
        if (tokenOpt.isPresent())
        {
            io.realm.RealmList primary = ((SensorShare) tokenOpt.get()).getPrimarySource();
            io.realm.RealmList secondary = ((SensorShare) tokenOpt.get()).getSecondarySource();
            // Tank items are kept when their sensor is in the share's primary list, and tire items
            // when theirs is in its secondary list.
            com.google.common.collect.FluentIterable tanks = com.google.common.collect.FluentIterable.from(all).filter(TankSensorItem.class)
                .filter(new SensorMatchPredicate(primary))
                .filter(TankItem.class);
            com.google.common.collect.FluentIterable tokens = com.google.common.collect.FluentIterable.from(all).filter(TirePressureSensorEntity.class)
                .filter(new SensorFilterPredicate(secondary))
                .filter(TankItem.class);
            // Matching tanks come first, then matching tires, each group in its order within
            // state.tanks.
            com.google.common.collect.FluentIterable result = com.google.common.collect.FluentIterable.concat(com.google.common.collect.FluentIterable.from(tanks).toList(), tokens);
            ((SensorShareView) view).showTanks(result.toList());
        }
        ((SensorConnectionService) this.tokenStore).tireListeners.add(this.tokenListener);
        ((SensorConnectionService) this.tankRepository).connectionListeners.add(this.tankListener);
        this.sensorRegistry.addListener(this.sensorCallback);

        // First run 2500 ms after attach, then every 2500 ms; the returned disposable is kept so
        // that detach stops the task.
        this.disposables.add(this.scheduler.schedulePeriodicallyDirect(new HostReloadTask(this),
            2500L, 2500L, TimeUnit.MILLISECONDS));

        // When the INTERNET permission can be requested, the router asks for it and the reminder
        // for it is set to false.
        if (((PermissionChecker) this.permissions).canRequest(Manifest.permission.INTERNET))
        {
            ((SensorShareRouter) router).requestInternetPermission();
            ((PermissionChecker) this.permissions).setReminder(Manifest.permission.INTERNET, false);
        }
    }

    @Override public void detachView(MvpView mvpView)
    {
        SensorShareView shareView = (SensorShareView) mvpView;
        // The listeners and the periodic reload all call into view, so they are removed or cleared
        // before super.detachView, using the same instances that attach registered.
        this.sensorRegistry.removeListener(this.sensorCallback);
        ((SensorConnectionService) this.tankRepository).connectionListeners.remove(this.tankListener);
        ((SensorConnectionService) this.tokenStore).tireListeners.remove(this.tokenListener);
        this.disposables.clear();
        super.detachView(shareView);
    }
}
