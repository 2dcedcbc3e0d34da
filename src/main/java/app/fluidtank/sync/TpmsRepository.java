package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.services.network.ApiModels;

import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankSelectorTag;
import app.tank.sensor.TankSensorListeners;
import app.tank.sensor.TankTag;
import app.tanks.core.calibration.DeviceListener;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.TireBase;
import app.tanks.core.calibration.TireEntity;
import app.tank.scheduling.MainThreadExecutor;

import e.g.b.c.z0;

import java.io.EOFException;
import java.net.Proxy;
import java.util.concurrent.Callable;

import k.a.j0.e.c.d_2;
import k.a.y;

import s.c0;

import t.f_2;

import v.v_2;

/**
 * Entry point for remote TPMS calls. One scheduler and one ProfileCache are shared by the device,
 * profile and position sources built in the constructor.
 */
public final class TpmsRepository implements TankRemoteService, SensorUpdate, TpmsCallbacks {
    public final TireEntity apiClient;
    public final TankTag settings;
    public final TpmsAuthResult tokenProvider;
    public final FluidTankApi sensorDao;
    public final TpmsSensorApi positionDao;
    public final TpmsProfileApi profileDao;
    public final ShareTokenApi tankDao;
    public final BatchLevelApi deviceDao;
    public final k.a.x scheduler;
    public final ProfileCache cache;
    public final TpmsProfileSync sensorSource;
    public final DeviceSync deviceSource;
    public final FluidTankRemoteRepository profileSource;
    public final TpmsSyncDependencies positionSource;
    
    public TpmsRepository(final TireEntity apiClient, final TankSelectorTag tankSelectorTag, final TankSensorListeners tankSensorListeners, final DeviceListener deviceListener, final TankTag settings, final TpmsAuthResult tokenProvider, final v_2 serviceFactory, final MainThreadExecutor mainThreadExecutor) {
        super();
        this.apiClient = apiClient;
        this.tokenProvider = tokenProvider;
        this.settings = settings;
        this.sensorDao = serviceFactory.b(FluidTankApi.class);
        this.positionDao = serviceFactory.b(TpmsSensorApi.class);
        this.profileDao = serviceFactory.b(TpmsProfileApi.class);
        this.tankDao = serviceFactory.b(ShareTokenApi.class);
        this.deviceDao = serviceFactory.b(BatchLevelApi.class);
        // Every source below gets this scheduler, built from the given executor.
        final k.a.x scheduler = k.a.n0.a_2.a(mainThreadExecutor);
        this.scheduler = scheduler;
        // The same cache instance goes to deviceSource, profileSource and positionSource, so a
        // value stored by one is visible to the others.
        this.cache = new ProfileCache(tankSelectorTag, deviceListener);
        this.sensorSource = new TpmsProfileSync(apiClient, serviceFactory.b(TpmsProfileApi.class), NullTpmsProfileSource.INSTANCE, scheduler);
        this.deviceSource = new DeviceSync(tankSelectorTag, serviceFactory.b(DeviceApi.class), this.cache, scheduler);
        this.profileSource = new FluidTankRemoteRepository(tankSensorListeners, serviceFactory.b(FluidTankApi.class), this.cache, scheduler);
        this.positionSource = new TpmsSyncDependencies(serviceFactory.b(TpmsSensorApi.class), this.cache, scheduler);
    }
    
    /**
     * Converts pressure and temperature settings into an update model. tireBase must be a
     * SettingsStore, or the cast throws ClassCastException.
     */
    public static ApiModels.TpmsProfileUpdateModel buildProfileUpdate(final TireBase tireBase) {
        final SettingsStore settingsStore = (SettingsStore)tireBase;
        final boolean generalAxisPressureEnabled = settingsStore.isGeneralAxisPressureEnabled();
        z0<Pressure> generalPressureInterval;
        z0<Pressure> axis2Interval;
        z0<Pressure> axis3Interval;
        z0<Pressure> axis4Interval;
        z0<Pressure> axis5Interval;
        // A general interval applies the same pressure range to every axis
        if (generalAxisPressureEnabled) {
            generalPressureInterval = settingsStore.getGeneralPressureInterval();
            axis2Interval = generalPressureInterval;
            axis3Interval = axis2Interval;
            axis4Interval = axis3Interval;
            axis5Interval = axis4Interval;
        }
        else {
            // In this branch, axes 1 to 3 feed car axes 1 to 3, and axes 4 and 5 feed trailer axes
            // 1 and 2.
            generalPressureInterval = settingsStore.getAxisPressureInterval(1);
            final z0<Pressure> axisPressureInterval = settingsStore.getAxisPressureInterval(2);
            final z0<Pressure> axisPressureInterval2 = settingsStore.getAxisPressureInterval(3);
            final z0<Pressure> axisPressureInterval3 = settingsStore.getAxisPressureInterval(4);
            final z0<Pressure> axisPressureInterval4 = settingsStore.getAxisPressureInterval(5);
            axis2Interval = axisPressureInterval;
            axis3Interval = axisPressureInterval2;
            axis4Interval = axisPressureInterval3;
            axis5Interval = axisPressureInterval4;
        }
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder builder = ApiModels.TpmsProfileUpdateModel.builder();
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder pressureUnit = builder.pressureUnit(settingsStore.getPressureUnit());
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder temperatureUnit = pressureUnit.temperatureUnit(settingsStore.getTemperatureUnit());
        // Only an upper temperature limit is sent, taken from the temperature alarm.
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder temperatureIntervalMax = temperatureUnit.temperatureIntervalMax(settingsStore.getTemperatureAlarm().getValue());
        // Each interval supplies a Min field from e() and a Max field from f().
        // generalPressureInterval holds axis 1 when no general interval is enabled.
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis1PressureIntervalMin = temperatureIntervalMax.carAxis1PressureIntervalMin(generalPressureInterval.e().valueIn(0));
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis2PressureIntervalMin = carAxis1PressureIntervalMin.carAxis2PressureIntervalMin(axis2Interval.e().valueIn(0));
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis3PressureIntervalMin = carAxis2PressureIntervalMin.carAxis3PressureIntervalMin(axis3Interval.e().valueIn(0));
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder trailerAxis1PressureIntervalMin = carAxis3PressureIntervalMin.trailerAxis1PressureIntervalMin(axis4Interval.e().valueIn(0));
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder trailerAxis2PressureIntervalMin = trailerAxis1PressureIntervalMin.trailerAxis2PressureIntervalMin(axis5Interval.e().valueIn(0));
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis1PressureIntervalMax = trailerAxis2PressureIntervalMin.carAxis1PressureIntervalMax(generalPressureInterval.f().valueIn(0));
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis2PressureIntervalMax = carAxis1PressureIntervalMax.carAxis2PressureIntervalMax(axis2Interval.f().valueIn(0));
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis3PressureIntervalMax = carAxis2PressureIntervalMax.carAxis3PressureIntervalMax(axis3Interval.f().valueIn(0));
        final ApiModels.TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder trailerAxis1PressureIntervalMax = carAxis3PressureIntervalMax.trailerAxis1PressureIntervalMax(axis4Interval.f().valueIn(0));
        return trailerAxis1PressureIntervalMax.trailerAxis2PressureIntervalMax(axis5Interval.f().valueIn(0)).build();
    }

    /**
     * The cached device id is tried first on the device scheduler. DeviceProfileCallable is the
     * fallback that finds or creates the remote device.
     */
    public final y<String> fetchDeviceToken(final TankRecord tankRecord) {
        final DeviceSync deviceSource = this.deviceSource;
        final CachedDeviceIdCallable cachedId = new CachedDeviceIdCallable(deviceSource, tankRecord);
        final k.a.m_2 cached = new d_2<>(cachedId).n(deviceSource.scheduler);
        final DeviceProfileCallable remoteId = new DeviceProfileCallable(deviceSource, tankRecord);
        return cached.o(new k.a.j0.e.f.b_2<>(remoteId));
    }

    /**
     * Same cached-then-remote lookup, keyed by sensor instead of tank record.
     */
    public final y<String> fetchToken(final DeviceTankSensor deviceTankSensor) {
        final DeviceSync deviceSource = this.deviceSource;
        final CachedSensorIdCallable cachedId = new CachedSensorIdCallable(deviceSource, deviceTankSensor);
        final k.a.m_2 cached = new d_2<>(cachedId).n(deviceSource.scheduler);
        final RemoteSensorIdCallable remoteId = new RemoteSensorIdCallable(deviceSource, deviceTankSensor);
        return cached.o(new k.a.j0.e.f.b_2<>(remoteId));
    }

    /**
     * A cached profile id is preferred. Only the fallback ProfileCreateCallable receives the
     * token.
     */
    public final y<String> createProfile(final String token, final DeviceTankSensor sensor) {
        final FluidTankRemoteRepository profileSource = this.profileSource;
        final Callable callable = () -> profileSource.findCachedId(sensor);
        final k.a.m_2 cached = new d_2<>(callable).n(profileSource.scheduler);
        final ProfileCreateCallable create = new ProfileCreateCallable(profileSource, sensor, token);
        return cached.o(new k.a.j0.e.f.b_2<>(create));
    }

    // Writes the request line, headers and body as an application/http part
    public final s.f0 serializeRequest(final c0 original) throws EOFException {
        final c0.a_2 builder = new c0.a_2(original);
        final s.f0 body = original.d;
        // Body headers are added only when a body exists. A request without a body keeps its own
        // headers.
        if (body != null) {
            final s.x contentType = body.b();
            if (contentType != null) {
                builder.b("Content-Type", contentType.c);
            }
            final long contentLength = body.a();
            // A length of -1 means unknown, and the part then declares chunked transfer. The other
            // header is removed because HTTP forbids sending both. Example: a 42-byte body gives
            // Content-Length: 42.
            if (contentLength != -1L) {
                builder.b("Content-Length", Long.toString(contentLength));
                builder.c.c("Transfer-Encoding");
            }
            else {
                builder.b("Transfer-Encoding", "chunked");
                builder.c.c("Content-Length");
            }
        }
        final c0 request = builder.a();
        // Proxy.Type.DIRECT formats the request line as for a direct connection.
        final String requestLine = p.a.a.c_2.t(request, Proxy.Type.DIRECT);
        final f_2 buffer = new f_2();
        final s.u_2 headers = request.c;
        // Each line ends with CRLF. The empty line after the headers separates them from the body.
        buffer.t0(requestLine);
        buffer.t0("\r\n");
        for (int i = 0, headerCount = headers.g(); i < headerCount; ++i) {
            buffer.t0(headers.d(i));
            buffer.t0(": ");
            buffer.t0(headers.h(i));
            buffer.t0("\r\n");
        }
        buffer.t0("\r\n");
        request.d.d(buffer);
        // The whole buffer becomes one body typed application/http.
        return s.f0.c(s.x.a("application/http"), buffer.x(buffer.k));
    }

    /**
     * ProfileSyncCompletable is attached to the auth check, which fails with "Authentication is
     * required" when the token provider is not ready.
     */
    public k.a.a_2 syncProfile(final String s) {
        return new k.a.j0.e.a.c_2(new AuthCheckCallable(this)).s(this.scheduler).c(new k.a.j0.e.a.c_2(new ProfileSyncCompletable(this, s)));
    }

    public final y<String> updatePosition(final String s, final TankRecord tankRecord) {
        // SensorPositionUpdater is applied to the profile sync callable's outcome, together with s
        // and tankRecord.
        return new k.a.j0.e.f.b_2<>(new ProfileSyncCallable(this.sensorSource)).j(new SensorPositionUpdater(this, s, tankRecord));
    }
}
