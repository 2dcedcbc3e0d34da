/*
 * Resolves and publishes remote TPMS and fluid-tank records for local sensors and devices. The
 * constructor creates Retrofit API services and four helper sources that share one scheduler built
 * from the main-thread executor; three of them also share one ProfileCache. Id lookups follow one
 * pattern: a deferred read of the cached id on the scheduler, and when that is empty, a deferred
 * remote find-or-create. remoteTankId chains a sensor's device id (fetchToken) into its tank id
 * (createProfile), and publishSensorLevels and publishSensorConfig are built on it. syncProfile
 * runs the authentication check before it does anything else.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.services.network.ApiModels;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileUpdateModel;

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

import com.google.common.collect.Range;

import java.io.EOFException;
import java.net.Proxy;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Single;

import okhttp3.Request;

import okio.Buffer;

import retrofit2.Retrofit;

/**
 * Implements TankRemoteService, SensorUpdate and TpmsCallbacks on top of the sources built in the
 * constructor; every field is final and is set exactly once there.
 */
public final class TpmsRepository implements TankRemoteService, SensorUpdate, TpmsCallbacks {
    public final TireEntity apiClient;
    public final TankTag settings;
    /**
     * Its isReady() decides whether AuthCheckCallable lets syncProfile go on or fails it.
     */
    public final TpmsAuthResult tokenProvider;
    public final FluidTankApi sensorDao;
    public final TpmsSensorApi positionDao;
    public final TpmsProfileApi profileDao;
    public final ShareTokenApi tankDao;
    public final BatchLevelApi deviceDao;
    /**
     * Wraps mainThreadExecutor; the same instance is passed to all four sources.
     */
    public final io.reactivex.Scheduler scheduler;
    /**
     * Passed to deviceSource, profileSource and positionSource; sensorSource gets
     * NullTpmsProfileSource.INSTANCE instead.
     */
    public final ProfileCache cache;
    public final TpmsProfileSync sensorSource;
    public final DeviceSync deviceSource;
    public final FluidTankRemoteRepository profileSource;
    public final TpmsSyncDependencies positionSource;
    
    public TpmsRepository(final TireEntity apiClient, final TankSelectorTag tankSelectorTag, final TankSensorListeners tankSensorListeners, final DeviceListener deviceListener, final TankTag settings, final TpmsAuthResult tokenProvider, final Retrofit serviceFactory, final MainThreadExecutor mainThreadExecutor) {
        super();
        this.apiClient = apiClient;
        this.tokenProvider = tokenProvider;
        this.settings = settings;
        // The settings object also serves as the share token store.
        this.shareTokenRepository = settings;
        // These services are kept as fields; the sources below are given their own create calls,
        // not these fields.
        this.sensorDao = serviceFactory.create(FluidTankApi.class);
        this.positionDao = serviceFactory.create(TpmsSensorApi.class);
        this.profileDao = serviceFactory.create(TpmsProfileApi.class);
        this.tankDao = serviceFactory.create(ShareTokenApi.class);
        this.deviceDao = serviceFactory.create(BatchLevelApi.class);
        // Schedulers.from wraps the executor, so any work scheduled on this scheduler runs
        // wherever mainThreadExecutor runs its tasks.
        final io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.from(mainThreadExecutor);
        this.scheduler = scheduler;
        this.cache = new ProfileCache(tankSelectorTag, deviceListener);
        this.sensorSource = new TpmsProfileSync(apiClient, serviceFactory.create(TpmsProfileApi.class), NullTpmsProfileSource.INSTANCE, scheduler);
        this.deviceSource = new DeviceSync(tankSelectorTag, serviceFactory.create(DeviceApi.class), this.cache, scheduler);
        this.profileSource = new FluidTankRemoteRepository(tankSensorListeners, serviceFactory.create(FluidTankApi.class), this.cache, scheduler);
        this.positionSource = new TpmsSyncDependencies(serviceFactory.create(TpmsSensorApi.class), this.cache, scheduler);
    }
    
    /**
     * Copies the pressure and temperature settings into a profile update model. tireBase must be a
     * SettingsStore, or the cast throws ClassCastException. Axes 1 to 3 fill the car fields, and
     * axes 4 and 5 fill trailer axes 1 and 2. Every pressure bound goes through valueIn(0), and
     * only the value of the temperature alarm is sent, as the temperature maximum.
     */
    public static ApiModels$TpmsProfileUpdateModel buildProfileUpdate(final TireBase tireBase) {
        final SettingsStore settingsStore = (SettingsStore)tireBase;
        final boolean generalAxisPressureEnabled = settingsStore.isGeneralAxisPressureEnabled();
        Range<Pressure> generalPressureInterval;
        Range<Pressure> axis2Interval;
        Range<Pressure> axis3Interval;
        Range<Pressure> axis4Interval;
        Range<Pressure> axis5Interval;
        // A general interval applies the same pressure range to every axis
        if (generalAxisPressureEnabled) {
            // Example: if valueIn(0) gives 2 for this range's lower endpoint and 3 for its upper
            // one, all five minimum fields get 2 and all five maximum fields get 3.
            generalPressureInterval = settingsStore.getGeneralPressureInterval();
            axis2Interval = generalPressureInterval;
            axis3Interval = axis2Interval;
            axis4Interval = axis3Interval;
            axis5Interval = axis4Interval;
        }
        else {
            // The per-axis ranges are read by index 1 to 5. Axis 1 reuses generalPressureInterval,
            // so both branches share the builder code below.
            generalPressureInterval = settingsStore.getAxisPressureInterval(1);
            final Range<Pressure> axisPressureInterval = settingsStore.getAxisPressureInterval(2);
            final Range<Pressure> axisPressureInterval2 = settingsStore.getAxisPressureInterval(3);
            final Range<Pressure> axisPressureInterval3 = settingsStore.getAxisPressureInterval(4);
            final Range<Pressure> axisPressureInterval4 = settingsStore.getAxisPressureInterval(5);
            axis2Interval = axisPressureInterval;
            axis3Interval = axisPressureInterval2;
            axis4Interval = axisPressureInterval3;
            axis5Interval = axisPressureInterval4;
        }
        // Guava's lowerEndpoint and upperEndpoint throw IllegalStateException on an unbounded
        // side, so every stored range needs both endpoints.
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder builder = ApiModels$TpmsProfileUpdateModel.builder();
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder pressureUnit = builder.pressureUnit(settingsStore.getPressureUnit());
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder temperatureUnit = pressureUnit.temperatureUnit(settingsStore.getTemperatureUnit());
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder temperatureIntervalMax = temperatureUnit.temperatureIntervalMax(settingsStore.getTemperatureAlarm().getValue());
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis1PressureIntervalMin = temperatureIntervalMax.carAxis1PressureIntervalMin(generalPressureInterval.lowerEndpoint().valueIn(0));
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis2PressureIntervalMin = carAxis1PressureIntervalMin.carAxis2PressureIntervalMin(axis2Interval.lowerEndpoint().valueIn(0));
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis3PressureIntervalMin = carAxis2PressureIntervalMin.carAxis3PressureIntervalMin(axis3Interval.lowerEndpoint().valueIn(0));
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder trailerAxis1PressureIntervalMin = carAxis3PressureIntervalMin.trailerAxis1PressureIntervalMin(axis4Interval.lowerEndpoint().valueIn(0));
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder trailerAxis2PressureIntervalMin = trailerAxis1PressureIntervalMin.trailerAxis2PressureIntervalMin(axis5Interval.lowerEndpoint().valueIn(0));
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis1PressureIntervalMax = trailerAxis2PressureIntervalMin.carAxis1PressureIntervalMax(generalPressureInterval.upperEndpoint().valueIn(0));
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis2PressureIntervalMax = carAxis1PressureIntervalMax.carAxis2PressureIntervalMax(axis2Interval.upperEndpoint().valueIn(0));
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder carAxis3PressureIntervalMax = carAxis2PressureIntervalMax.carAxis3PressureIntervalMax(axis3Interval.upperEndpoint().valueIn(0));
        final ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder trailerAxis1PressureIntervalMax = carAxis3PressureIntervalMax.trailerAxis1PressureIntervalMax(axis4Interval.upperEndpoint().valueIn(0));
        return trailerAxis1PressureIntervalMax.trailerAxis2PressureIntervalMax(axis5Interval.upperEndpoint().valueIn(0)).build();
    }

    /**
     * Returns the device's remote id: the cached id if CachedDeviceIdCallable yields one,
     * otherwise DeviceProfileCallable's lookup or creation, which also caches the id. Both steps
     * are deferred, so nothing runs before subscription, and on a cache hit the remote step is
     * never subscribed.
     */
    public final Single<String> fetchDeviceToken(final TankRecord tankRecord) {
        final DeviceSync deviceSource = this.deviceSource;
        final CachedDeviceIdCallable cachedId = new CachedDeviceIdCallable(deviceSource, tankRecord);
        // subscribeOn puts the cache read on the device source's scheduler. When the read is
        // empty, the fallback below is subscribed from that same thread.
        final Maybe cached = Maybe.defer(cachedId).subscribeOn(deviceSource.scheduler);
        final DeviceProfileCallable remoteId = new DeviceProfileCallable(deviceSource, tankRecord);
        return cached.switchIfEmpty(Single.defer(remoteId));
    }

    /**
     * Follows the same two steps as fetchDeviceToken, keyed by a sensor: CachedSensorIdCallable
     * first, then RemoteSensorIdCallable. remoteTankId and publishSensorConfig use its result as
     * the remote device id.
     */
    public final Single<String> fetchToken(final DeviceTankSensor deviceTankSensor) {
        final DeviceSync deviceSource = this.deviceSource;
        final CachedSensorIdCallable cachedId = new CachedSensorIdCallable(deviceSource, deviceTankSensor);
        final Maybe cached = Maybe.defer(cachedId).subscribeOn(deviceSource.scheduler);
        final RemoteSensorIdCallable remoteId = new RemoteSensorIdCallable(deviceSource, deviceTankSensor);
        return cached.switchIfEmpty(Single.defer(remoteId));
    }

    /**
     * Returns the sensor's remote tank id: findCachedId on the profile source, or, if that is
     * empty, ProfileCreateCallable with the given token. remoteTankId and SensorProfileMapper pass
     * a remote device id here. Example: with no cached id for sensor S and token "d1",
     * ProfileCreateCallable(profileSource, S, "d1") supplies the id.
     */
    public final Single<String> createProfile(final String token, final DeviceTankSensor sensor) {
        final FluidTankRemoteRepository profileSource = this.profileSource;
        // The lambda keeps findCachedId from running before subscription.
        final Callable callable = () -> profileSource.findCachedId(sensor);
        final Maybe cached = Maybe.defer(callable).subscribeOn(profileSource.scheduler);
        final ProfileCreateCallable create = new ProfileCreateCallable(profileSource, sensor, token);
        return cached.switchIfEmpty(Single.defer(create));
    }

    // Writes the request line, headers and body as an application/http part
    public final okhttp3.RequestBody serializeRequest(final Request original) throws java.io.IOException {
        // Framing headers are rebuilt first so that they match the body, then the request line,
        // each header, a blank line and the body bytes are written in order. Example: a body with
        // a known length of 12 gets its own Content-Type, "Content-Length: 12" and no
        // Transfer-Encoding.
        final Request.Builder builder = original.newBuilder();
        final okhttp3.RequestBody body = original.body();
        // With no body, the original Content-Type, Content-Length and Transfer-Encoding headers
        // are left unchanged.
        if (body != null) {
            final okhttp3.MediaType contentType = body.contentType();
            if (contentType != null) {
                builder.header("Content-Type", contentType.toString());
            }
            final long contentLength = body.contentLength();
            // A known length (anything but -1) wins over chunked encoding, and each branch removes
            // the other header so that the two never appear together.
            if (contentLength != -1L) {
                builder.header("Content-Length", Long.toString(contentLength));
                builder.removeHeader("Transfer-Encoding");
            }
            else {
                builder.header("Transfer-Encoding", "chunked");
                builder.removeHeader("Content-Length");
            }
        }
        final Request request = builder.build();
        // With Proxy.Type.DIRECT, okhttp gives the origin form such as "POST /path?q=1 HTTP/1.1",
        // not the absolute URL it uses for proxies.
        final String requestLine = okhttp3.internal.http.RequestLine.get(request, Proxy.Type.DIRECT);
        final Buffer buffer = new Buffer();
        final okhttp3.Headers headers = request.headers();
        buffer.writeUtf8(requestLine);
        buffer.writeUtf8("\r\n");
        for (int i = 0, headerCount = headers.size(); i < headerCount; ++i) {
            buffer.writeUtf8(headers.name(i));
            buffer.writeUtf8(": ");
            buffer.writeUtf8(headers.value(i));
            buffer.writeUtf8("\r\n");
        }
        // This empty CRLF line ends the header block; without it the body would be read as more
        // headers.
        buffer.writeUtf8("\r\n");
        // newBuilder keeps the original RequestBody, so these bytes are the ones whose length and
        // type were copied above.
        if (request.body() != null) {
            request.body().writeTo(buffer);
        }
        // readByteString drains the buffer into an immutable ByteString, so the returned body
        // holds fixed bytes that can be written again.
        return okhttp3.RequestBody.create(okhttp3.MediaType.get("application/http"), buffer.readByteString());
    }

    /**
     * Checks authentication on this scheduler when subscribed, and only after that check completes
     * runs ProfileSyncCompletable with the given string. Without a ready token, the result fails
     * with "Authentication is required" and the sync step is never subscribed.
     */
    public io.reactivex.Completable syncProfile(final String s) {
        return io.reactivex.Completable.defer(new AuthCheckCallable(this)).subscribeOn(this.scheduler).andThen(io.reactivex.Completable.defer(new ProfileSyncCompletable(this, s)));
    }

    /**
     * Defers ProfileSyncCallable on sensorSource, then passes its result to SensorPositionUpdater
     * together with the string and the tank record. Nothing runs until subscription, and no
     * authentication check is made here.
     */
    public final Single<String> updatePosition(final String s, final TankRecord tankRecord) {
        return Single.defer(new ProfileSyncCallable(this.sensorSource)).flatMap(new SensorPositionUpdater(this, s, tankRecord));
    }

    // ---- What FluidTankSyncService sends (SyncHost) and the names the sync helpers use. ----

    /** The share token store (settings), under the name TankCommandRunnable reads. */
    public final TankTag shareTokenRepository;

    /**
     * Sends each reading to the remote tank of its sensor (PATCH fluid-tanks/{id}), one after the
     * other; the remote tank is found or created first when the sensor has none yet.
     */
    @Override
    public io.reactivex.Completable publishSensorLevels(java.util.List<IFluidTankRemoteService.SensorValueParams> values) {
        // concatMapCompletable subscribes to a value's chain only after the previous one
        // completes, so readings go out in list order and the first failure stops the rest and
        // reaches doOnError. An empty list completes at once and still runs
        // SensorLevelsPublishedLogger.
        return io.reactivex.Observable.fromIterable(values)
                .concatMapCompletable(value -> remoteTankId(value.tankSensor)
                        .map(tankId -> new androidx.core.util.Pair<>(value, tankId))
                        .flatMapCompletable(new TankSensorSettingsMapper(this))
                        .doOnComplete(new SensorLevelPublishedAction(value)))
                .doOnComplete(new SensorLevelsPublishedLogger(values))
                .doOnError(SensorLevelPublishErrorLogger.INSTANCE);
    }

    /**
     * Sends the stored configuration of the sensor's tank to its remote tank: the remote tank is
     * updated when it differs, or created (FetchTankIdTask).
     */
    @Override
    public io.reactivex.Completable publishSensorConfig(DeviceTankSensor sensor) {
        // ignoreElement drops the tank id and keeps only success or failure, so
        // SensorConfigPublishedAction runs only after FetchTankIdTask succeeds.
        return fetchToken(sensor).flatMap(deviceId -> Single.defer(new FetchTankIdTask(profileSource, sensor, deviceId))).ignoreElement()
                .doOnComplete(new SensorConfigPublishedAction(sensor));
    }

    /** The id of the sensor's remote tank: stored, else found or created for its remote device. */
    public final Single<String> remoteTankId(final DeviceTankSensor sensor) {
        // Example: when fetchToken yields "d1", createProfile("d1", S) returns the cached tank id
        // for S, or one created with "d1" as its token.
        return fetchToken(sensor).flatMap(deviceId -> createProfile(deviceId, sensor));
    }

    /** fetchDeviceToken under the name the tyre sensor helpers use: the device's remote id. */
    public final Single<String> findDevice(final TankRecord tankRecord) {
        // Returns a Single, so unlike the Maybe lookup used in DeviceProfileCallable it never
        // completes empty; a device that is not found is created.
        return fetchDeviceToken(tankRecord);
    }
}
