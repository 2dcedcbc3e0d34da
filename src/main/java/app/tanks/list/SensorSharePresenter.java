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

/**
 * Presenter of the sensor share screen. It keeps one sorted list of tank and tire items in state
 * and pushes it to the view after registry, connection and tire events, while a view is attached.
 */
public class SensorSharePresenter extends BasePresenter implements TirePressureSource
{
    /**
     * Starts empty. attachView replaces the list before its first showTankInfo call.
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
    public final k.a.x scheduler;
    public final k.a.f0.b_2 disposables;
    public final PositionVisitor tokenListener;
    public final SensorRegistry.SensorListener sensorCallback;
    /**
     * Every path that reassigns state.tanks sorts with this comparator, so the view always gets
     * the same order.
     */
    public final Comparator<TankItem> tokenComparator;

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
        this.scheduler = k.a.n0.a_2.a(executor);
        this.disposables = new k.a.f0.b_2();
        this.tokenListener = new TankChangeListener(this);
        // Kept in a field so detachView removes the same instance that attachView added. A second
        // method reference need not be equal to this one.
        this.sensorCallback = this::onTankChanged;

        // Sort by the primary key, then the secondary, then the tertiary key
        e.g.b.c.y0 secondaryOrder = new e.g.b.c.h_2<>(SecondarySortKeyFunction.INSTANCE,
            e.g.b.c.f1.j);
        e.g.b.c.h_2 tertiaryOrder = new e.g.b.c.h_2<>(TertiarySortKeyFunction.INSTANCE,
            e.g.b.c.w0.j);
        e.g.b.c.y0 ordering = new e.g.b.c.h_2<>(PrimarySortKeyFunction.INSTANCE,
            e.g.b.c.w0.j).a(secondaryOrder.a(tertiaryOrder));
        tokenComparator = new TankItemComparator(new KeyComparator(new e.g.b.c.x0<>(ordering)));
    }

    /**
     * Uses SensorIdPredicate to decide whether the record already has an item. Callers then update
     * that item in place or reload everything.
     */
    public final boolean containsToken(TankRecord record)
    {
        return e.g.b.c.r_2.k(this.state.tanks).h(new SensorIdPredicate(record)).j().c();
    }

    /**
     * @return the tank and tire items, sorted
     */
    public final List<TankItem> loadSensors()
    {
        // Both kinds of items are rebuilt from scratch: tire items from the tire repository, tank
        // items from the current registry.
        e.g.b.c.r_2 sensors = e.g.b.c.r_2.k(((TireRepository) this.sensorsSource).findAll())
            .t(this::createTokenItem);
        e.g.b.c.r_2 tanks = e.g.b.c.r_2.k(this.sensorRegistry.getSensor().getAllSensors())
            .t(this::createSensorItem).m();
        e.g.b.c.r_2 result = e.g.b.c.r_2.g(tanks, sensors);
        return result.r(tokenComparator);
    }

    /**
     * Builds the display item for one tank sensor from its stored configuration, its current level
     * and its connection state.
     */
    public final TankItem createSensorItem(DeviceTankSensor sensor)
    {
        TankRegistry registry = sensorRegistry.getSensor();
        TankInfo tank = ((SensorConfigRepository) sensorListeners).obtainSensor(sensor);
        Curve curve = CurveFactory.create(tank, ((SettingsStore) preferences).isFillLevelBigSteps());
        String address = sensor.identifier();
        boolean connected = ((SensorConnectionService) tankRepository).isConnected(address);
        TankReading.CachePolicy freshness = registry.getReadingConfig(sensor);
        boolean animatedGauges = ((SettingsStore) preferences).isAnimatedGauges();
        // Gauges animate only for a Live reading from a connected sensor while animated gauges are
        // on in the settings.
        boolean animated = freshness == TankReading.CachePolicy.Live
            && animatedGauges && connected;
        // The curve value is truncated toward zero by the int cast, so 42.9 becomes 42.
        int volumeLevel = (int) curve.valueAt(registry.getLevel(sensor));
        // A disconnected sensor gets a null colour.
        TankColor tankColor = connected ? ((SensorConfigEntry) tank).getSettings() : null;
        SensorConfigEntry entry = (SensorConfigEntry) tank;

        final String value = AppUtils.formatCapacity(entry.getUnit(), resources, "%.0f", entry.getCapacity());
        String deviceName = sensor.deviceName();
        TankType tankType = entry.getCalibration();
        String typeName = TankSensorReading.resolveTypeName(entry, resources);
        int percent = TankSensorReading.calculatePercent(volumeLevel, entry);

        // A volume based tank warns at or below its threshold, a waste tank at or above it
        boolean warning = true;
        // With a getColor() value of 20, a volume based tank warns at 20 percent but not at 21. A
        // waste tank warns at 20 but not at 19. Any other tank never warns.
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
     * Builds the display item for one tire sensor. Position, readings and signal stay empty or
     * null when the repositories know nothing about it.
     */
    public final TankItem createTokenItem(TankRecord info)
    {
        e.g.b.a.k_2<TirePosition> wheelOpt = ((TireRepository) sensorsSource).getPosition(info);
        e.g.b.a.k_2<TireSensorInfo> sensorOpt = ((SensorConnectionService) tokenStore).findTireState(info);
        TirePosition wheelOrNull = wheelOpt.f();
        int arrowPosition = ((SettingsStore) userSettings).getTrailerType();

        // Positions with a sub index are labelled without it
        String positionName;
        if (wheelOpt.c())
        {
            TirePosition wheel = wheelOpt.b();
            if (!wheel.hasSubIndex())
            {
                positionName = this.labelFormatter.formatPosition(wheel);
            }
            else
            {
                // Sub index 0 gives every wheel with the same axle and side the same label.
                positionName = this.labelFormatter.formatPosition(
                    new TirePosition(wheel.axle, wheel.side, 0));
            }
        }
        else
        {
            positionName = null;
        }

        // Defaults used when no tire state is known: blank texts, no warnings and a null signal
        // level.
        String pressure = "";
        String temperature = "";
        boolean pressureWarning = false;
        boolean temperatureWarning = false;
        SignalLevel signalStrength = null;
        if (sensorOpt.c())
        {
            TireSensorInfo sensor = sensorOpt.b();
            pressure = this.labelFormatter.formatPressure(sensor.pressure,
                ((SettingsStore) userSettings).getPressureUnit());
            temperature = this.labelFormatter.formatTemperature(sensor.temperature,
                ((SettingsStore) userSettings).getTemperatureUnit());

            // Pressure is only checked with a known position, because the per axle interval needs
            // its layout index.
            if (wheelOpt.c())
            {
                int index = wheelOpt.b().toLayoutIndex(((SettingsStore) userSettings).getVehicleType());
                // Uses the general interval when general axis pressure is enabled, otherwise the
                // interval of this wheel's axle. The warning is the negation of that interval's
                // check.
                pressureWarning = !(((SettingsStore) userSettings).isGeneralAxisPressureEnabled()
                    ? ((SettingsStore) userSettings).getGeneralPressureInterval()
                    : ((SettingsStore) userSettings).getAxisPressureInterval(index)).b(sensor.pressure);
            }
            // Warns only when the temperature is strictly above the alarm setting. An equal value
            // does not warn.
            temperatureWarning = ((SettingsStore) userSettings).getTemperatureAlarm()
                .compareTo(sensor.temperature) < 0;
            // A tire whose record is not connected shows NoSignal instead of its stored signal
            // strength.
            signalStrength = ((SensorConnectionService) tankRepository).isConnected(info.getTankIdentifier())
                ? sensor.signalStrength : SignalLevel.NoSignal;
        }
        return new TirePressureSensorEntity(info, wheelOrNull, pressure, temperature, positionName,
            pressureWarning, temperatureWarning,
            signalStrength, arrowPosition);
    }

    /**
     * Registry callback. Tank items are rebuilt from the new registry, while the current items
     * accepted by TireItemPredicate are kept. The result is then sorted again.
     */
    public final void onTankChanged(TankRegistry registry)
    {
        e.g.b.c.w_2 tokens = e.g.b.c.r_2.k(state.tanks)
            .h(TireItemPredicate.INSTANCE)
            .p();
        e.g.b.c.r_2 tanks = e.g.b.c.r_2.k(registry.getAllSensors())
            .t(this::createSensorItem);
        state.tanks = e.g.b.c.r_2.g(tanks, tokens)
            .r(tokenComparator);
        ((SensorShareView) view).showTankInfo(state);
    }

    /**
     * Items matching the record's sensor id are rebuilt as tire items and all others are kept.
     * Sorting again covers labels that moved.
     */
    public final void updateToken(TankRecord info)
    {
        SensorIdPredicate predicate = new SensorIdPredicate(info);
        e.g.b.c.r_2 items = e.g.b.c.r_2.k(state.tanks)
            .t(new TankTokenMapper(this, predicate, info));
        state.tanks = items.r(tokenComparator);
        ((SensorShareView) view).showTankInfo(state);
    }

    /**
     * Uses TankIdentifierPredicate to check whether the record's tank is in the current list.
     */
    public static boolean matchesToken(SensorSharePresenter presenter, TankRecord info)
    {
        e.g.b.c.r_2 tanks = e.g.b.c.r_2.k(presenter.state.tanks);
        TankIdentifierPredicate predicate = new TankIdentifierPredicate(info);
        return tanks.h(predicate).j().c();
    }

    public static void updateTankToken(SensorSharePresenter presenter, TankRecord info)
    {
        TankIdentifierPredicate predicate = new TankIdentifierPredicate(info);
        // Keep every other item and rebuild the items of the matching tank
        e.g.b.c.w_2 old = e.g.b.c.r_2.k(presenter.state.tanks)
            .h(new e.g.b.a.n_2.f_2<>(predicate)).p();

        // Only registry sensors matching the record are rebuilt. The items kept above already
        // exclude its old item.
        e.g.b.c.r_2 tanks = e.g.b.c.r_2.k(presenter.sensorRegistry.getSensor().getAllSensors())
            .h(new SensorIdentifierPredicate(info))
            .t(sensor -> presenter.createSensorItem((DeviceTankSensor) sensor));
        e.g.b.c.r_2 items = e.g.b.c.r_2.g(tanks, old);
        presenter.state.tanks = items.r(presenter.tokenComparator);
        ((SensorShareView) presenter.view).showTankInfo(presenter.state);
    }

    /**
     * Connection events: tire records refresh their item and fluid tank records rebuild their tank
     * item. Records with no item, and other types, are ignored.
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

        // The list is loaded and shown before any listener is registered, so events never act on
        // the empty initial list.
        this.state.tanks = loadSensors();
        ((SensorShareView) view).showTankInfo(this.state);

        // When a stored share exists, the tank and tire items matching its two sources are handed
        // to showTanks.
        List<TankItem> all = this.state.tanks;
        e.g.b.a.k_2 tokenOpt = e.g.b.c.r_2.k(((ShareTokenRepository) this.tankTag).findAll()).j();
        if (tokenOpt.c())
        {
            k.b.c0 primary = ((SensorShare) tokenOpt.b()).getPrimarySource();
            k.b.c0 secondary = ((SensorShare) tokenOpt.b()).getSecondarySource();
            e.g.b.c.r_2 tanks = e.g.b.c.r_2.k(all).i(TankSensorItem.class)
                .h(new SensorMatchPredicate(primary))
                .i(TankItem.class);
            e.g.b.c.r_2 tokens = e.g.b.c.r_2.k(all).i(TirePressureSensorEntity.class)
                .h(new SensorFilterPredicate(secondary))
                .i(TankItem.class);
            e.g.b.c.r_2 result = e.g.b.c.r_2.g(e.g.b.c.r_2.k(tanks).m(), tokens);
            ((SensorShareView) view).showTanks(result.p());
        }
        ((SensorConnectionService) this.tokenStore).tireListeners.add(this.tokenListener);
        ((SensorConnectionService) this.tankRepository).connectionListeners.add(this.tankListener);
        this.sensorRegistry.addListener(this.sensorCallback);

        // The handle is kept in disposables so detachView can stop this HostReloadTask schedule.
        this.disposables.c(this.scheduler.d(new HostReloadTask(this),
            2500L, 2500L, TimeUnit.MILLISECONDS));

        // After the router requests INTERNET, the reminder for that permission is set to false.
        if (((PermissionChecker) this.permissions).canRequest(Manifest.permission.INTERNET))
        {
            ((SensorShareRouter) router).requestInternetPermission();
            ((PermissionChecker) this.permissions).setReminder(Manifest.permission.INTERNET, false);
        }
    }

    /**
     * Undoes attachView: listeners are removed and scheduled work is disposed before the base
     * detach.
     */
    @Override public void detachView(MvpView mvpView)
    {
        SensorShareView shareView = (SensorShareView) mvpView;
        this.sensorRegistry.removeListener(this.sensorCallback);
        ((SensorConnectionService) this.tankRepository).connectionListeners.remove(this.tankListener);
        ((SensorConnectionService) this.tokenStore).tireListeners.remove(this.tokenListener);
        this.disposables.d();
        super.detachView(shareView);
    }
}
