package app.main;

import de.galtario.supersense.App;
import de.galtario.supersense.ng.di.AppGlideModule;
import de.galtario.supersense.radar.ui.RadarActivity;

import app.places.client.data.support.ClientGlideModule;
import app.di.context.ContextModule;

/**
 * It implements AppInjector, the type SupersenseApplication casts its component to before
 * injecting.
 */
public class AppComponent implements
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        AppInjector,
        App.SessionEntryPoint,
        RadarActivity.LinkEntryPoint,
        App.ComponentProvider,
        AppGlideModule.UrlComponentProvider,
        ClientGlideModule.ClientProvider,
        RadarActivity.ComponentProvider {

    public final ContextModule contextModule;

    public AppComponent(ContextModule contextModule, Object unused) {
        this.contextModule = contextModule;
    }

    @Override
    public void inject(App application) {
        final android.content.Context context = application;
        final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        final app.tank.scheduling.MainThreadExecutor mainExecutor = new app.tank.scheduling.MainThreadExecutor(handler);
        final android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The libraries' manifests are not merged into the app's, so WorkManager is set up here.
        try {
            androidx.work.WorkManager.initialize(context, new androidx.work.Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // initialized by an earlier start of the process
        }
        final androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);

        io.realm.Realm.init(context);
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();

        // settings
        final app.tank.sensor.LocalePreferenceStore localeStore = new app.tank.sensor.LocalePreferenceStore(context, null);
        final app.tank.sensor.SettingsStore settings = new app.tank.sensor.SettingsStore(context, localeStore);
        application.settings = settings;
        application.settingsObserver = settings;
        application.deviceService = settings;
        application.settingsPublisher = settings;
        application.preferenceStore = settings;
        application.tankSettingsObserver = settings;
        application.tpmsController = settings;
        application.sensorListener = settings;
        application.credentialsStore = settings;
        application.sessionStore = settings;
        application.authenticationStatus = settings;
        application.tpmsAuthResult = settings;
        application.migrationChecker = settings;
        final app.locale.LocaleManager localeManager = new app.locale.LocaleManager(localeStore);
        localeManager.applyLocale(context);
        application.registerComponentCallbacks(new app.locale.ConfigurationListener(context, localeManager));

        // stored sensors, tanks, tyres and share tokens
        final app.tank.sensor.SensorConfigRepository sensorConfigs =
                new app.tank.sensor.SensorConfigRepository(realm, new app.tank.sensor.TankConfigHelper(), mainExecutor);
        application.sensorConfigRepository = sensorConfigs;
        application.tankSensorListeners = sensorConfigs;
        final app.tank.sensor.TankSensorRepository tanks = new app.tank.sensor.TankSensorRepository(realm);
        final app.tanks.core.calibration.TireRepository tires = new app.tanks.core.calibration.TireRepository(realm);
        final app.tank.sensor.ShareTokenRepository shareTokens = new app.tank.sensor.ShareTokenRepository(realm);
        application.realmHolder = shareTokens;

        // device state, permissions and notifications
        final app.ble.discovery.BluetoothStateMonitor bluetooth = new app.ble.discovery.BluetoothStateMonitor(context);
        application.bluetoothState = bluetooth;
        application.bluetoothSource = bluetooth;
        final app.location.state.LocationStateProvider location = new app.location.state.LocationStateProvider(context,
                (android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE));
        application.locationState = location;
        application.locationSource = location;
        final app.alarm.tank.PermissionChecker permissions = new app.alarm.tank.PermissionChecker(context);
        application.sensorObserver = permissions;
        application.appPreferences = permissions;
        application.authNotifier = new app.alarm.tank.AuthenticationNotifier(context, notificationManager);

        // sensors: scanning over Bluetooth LE, or the app's own simulator in development mode; each
        // session is made by the simulator while development mode is on, else over Bluetooth LE
        final app.ble.discovery.MotionListener scanner;
        if (settings.isDevelopmentMode()) {
            scanner = new app.device.monitor.SimulatedScanner(mainExecutor);
        } else {
            scanner = new app.ble.discovery.BleDiscoveryManager(context, handler,
                    new AppBinding(application), location, bluetooth, settings);
        }
        application.scanResultListener = (app.ble.discovery.ResultListener) scanner;
        application.deviceScanner = new app.main.core.ble.discovery.MotionListener(scanner);
        final ble.motion.SessionFactory simulator = new app.device.monitor.SimulatorFactory(mainExecutor);
        final ble.motion.SessionFactory bluetoothSessions = new app.ble.discovery.BleSessionFactory(context, handler, scanner);
        final ble.motion.SessionFactory sessions = new ble.motion.SessionFactory() {
            ble.motion.SessionFactory current() {
                return settings.isDevelopmentMode() ? simulator : bluetoothSessions;
            }

            @Override
            public ble.motion.ProbeSession createProbe(app.tank.sensor.TankRecord device) {
                return current().createProbe(device);
            }

            @Override
            public ble.motion.ConnectableSession createConnectable(app.tank.sensor.TankRecord device) {
                return current().createConnectable(device);
            }

            @Override
            public ble.motion.MotionSession createMotion(app.tank.sensor.TankRecord device) {
                return current().createMotion(device);
            }
        };
        final app.alarm.tank.SensorManager sensors = new app.alarm.tank.SensorManager(tanks, tires, sessions, mainExecutor);
        application.sensorRepository = sensors;
        application.tankEvents = sensors;
        application.pollScheduler = sensors;
        application.deviceStore = sensors;
        application.sensorStore = sensors;
        application.tankStateProvider = sensors;
        application.deviceRepository = sensors;
        application.connectionManager = sensorConfigs;
        application.systemStateMonitor = settings;
        application.codeParser = tires;

        // motion alarm: movements stored in Room's motion_events, the armed directions and the timers
        final de.galtario.supersense.ng.data.dao.AppDatabase database = androidx.room.Room.databaseBuilder(context,
                de.galtario.supersense.ng.data.dao.AppDatabase.class, "supersense.db").allowMainThreadQueries().build();
        application.roomDatabase = database;
        final app.tanks.core.sensor.SensorHolder motionEvents = new app.tanks.core.sensor.SensorHolder(database.motionEventDao());
        application.eventRepository = motionEvents;
        application.alarmSystemRepository = motionEvents;
        final app.motion.MotionActivationScheduler motionScheduler = new app.motion.MotionActivationScheduler(context,
                (android.app.AlarmManager) context.getSystemService(android.content.Context.ALARM_SERVICE), settings);
        application.motionActivationScheduler = motionScheduler;
        final app.alarm.tank.MotionService motion = new app.client.core.tanks.service.DefaultMotionService(
                sensors, settings, motionEvents, motionScheduler);
        application.motionSensorService = motion;
        application.motionSensorRepository = motion;
        application.settingsStore = settings;

        // sign-in and sensor sharing: the sharing server's requests carry this device's id and the
        // signed-in user's token (see withSignIn); the server's addresses are settings
        application.apiFactory = new retrofit2.Retrofit.Builder()
                .baseUrl(context.getString(de.galtario.digicamper.R.string.sensor_sharing_api_url))
                .client(withSignIn(new okhttp3.OkHttpClient.Builder()
                        .addInterceptor(new app.auth.login.DeviceIdInterceptor(application.getDeviceIdentifier()))).build())
                .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(
                        io.reactivex.schedulers.Schedulers.io()))
                .build();
        application.apiProvider = application.apiFactory;
        application.sharingClient = settings;
        application.sensorStorage = permissions;
        application.accountStore = settings;
        application.authorizationConfig = new app.auth.login.AuthorizationManager.AuthConfig(
                context.getString(de.galtario.digicamper.R.string.auth_discovery_uri),
                context.getString(de.galtario.digicamper.R.string.auth_redirect_uri),
                context.getString(de.galtario.digicamper.R.string.auth_logout_redirect_uri),
                context.getString(de.galtario.digicamper.R.string.auth_client_id),
                context.getString(de.galtario.digicamper.R.string.auth_client_secret),
                context.getString(de.galtario.digicamper.R.string.auth_scope));
        // cloud sync of shared sensors: the sharing server's remote repository sends the readings,
        // tank configurations and tyre data that the two sync services pick
        final app.fluidtank.sync.TpmsRepository sharing = new app.fluidtank.sync.TpmsRepository(
                settings, tanks, sensorConfigs, tires, shareTokens, settings, application.apiFactory, mainExecutor);
        final app.fluidtank.sync.FluidTankSyncService tankSync = new app.fluidtank.sync.FluidTankSyncService(
                sharing, sensors, tanks, sensors, workManager);
        application.fluidTankSyncService = tankSync;
        application.tankCallbacks = tankSync;
        final app.fluidtank.sync.TpmsSyncService tpmsSync = new app.fluidtank.sync.TpmsSyncService(
                sharing, settings, sensors, tires, workManager);
        application.tpmsSyncService = tpmsSync;
        application.sensorSource = tpmsSync;
        application.shareTokenService = shareTokens;
        application.apiClient = sharing;
        // sharing: the share sensors screen's services, under the names it reads
        application.sensorDatabase = sensors;
        application.tankRepository = settings;
        application.tirePressureRepository = settings;
        application.syncManager = tpmsSync;
        application.connectivityMonitor = sensorConfigs;
        application.cloudService = tankSync;
        application.profileRepository = permissions;

        // tank calibration and refills
        final app.tank.calibration.CalibrationManager calibration = new app.tank.calibration.CalibrationManager(sensors, sensors,
                new app.tank.calibration.notification.CalibrationNotificationPresenter(context, notificationManager, sensorConfigs),
                sensor -> application.createDataSource(sensorConfigs.obtainSensor(sensor)), tankSync);
        application.calibrationSource = calibration;
        final app.refill.RefillManager refills = new app.refill.RefillManager(sensors, sensors,
                new app.alarm.tank.TankAlarmNotifier(context, sensorConfigs,
                        (android.os.Vibrator) context.getSystemService(android.content.Context.VIBRATOR_SERVICE), notificationManager),
                sensorConfigs, settings, mainExecutor);
        application.refillComponent = refills;

        // tank screens and tank level alarms
        application.sensorRegistry = sensors;
        application.connectedSensors = sensors;
        application.tankInfoProvider = sensorConfigs;
        application.tankSettings = settings;
        final app.alarm.tank.TpmsNotificationManager alarmNotifications = new app.alarm.tank.TpmsNotificationManager(
                context, notificationManager, sensors, sensors, tires, settings, mainExecutor);
        application.tpmsNotificationManager = alarmNotifications;
        final app.alarm.tank.TankAlarmController tankAlarms =
                new app.alarm.tank.TankAlarmController(sensors, sensors, sensorConfigs, alarmNotifications);
        application.tankAlarmController = tankAlarms;

        final app.branding.BrandingConfig branding = new app.branding.BrandingConfig(context);
        application.branding = branding;
        application.brandManager = branding;
        application.brandingSettings = branding;

        // the parts that run while the app does
        settings.start();
        sensors.start();
        calibration.start();
        refills.start();
        tankAlarms.start();
        tankSync.start();
        tpmsSync.start();
        motionScheduler.start();
        motion.start();

        // file logging follows the debug mode switch
        app.tank.sensor.SettingsObservables.observeSetting(settings, "pref_debug_mode_enabled")
                .startWith(settings)
                .map(app.tank.sensor.SettingsStore::isDebugMode)
                .distinctUntilChanged()
                .subscribe(new LogFileConfigurer(application));

        // tyres: the wheels overview's services, the tyre alarms and the placement of new tyre sensors
        application.database = sensors;
        application.alarmService = sensors;
        application.sensorService = settings;
        application.vehicleStore = tires;
        application.locationService = (app.ble.discovery.Scanner) application.scanResultListener;
        application.batteryService = permissions;
        // the alarms post through the manager whose snooze and forget actions the receiver handles
        new app.tpms.alarm.TirePressureAlarmController(mainExecutor, sensors, application.tpmsNotificationManager,
                sensors, settings, tires).start();
        new app.tpms.alarm.PositionAssigner(sensors, settings, tires).start();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(this);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(this);
    }

    @Override
    public okhttp3.HttpUrl getUrlComponent() {
        return app.radar.data.RadarApiConfig.baseUrl();
    }

    @Override
    public okhttp3.OkHttpClient client() {
        return radarClientProvider.get();
    }

    // ---- The radar (the map of places): its web API, caches, repositories and their parts. ----
    // Each object below is created on first use and then shared, like a generated component's
    // singletons; the aliases give one provider under each name the radar's screens read.

    /** A provider that creates its object on the first get() and then returns that one. */
    public static <T> javax.inject.Provider<T> single(javax.inject.Provider<T> factory) {
        return dagger.internal.DoubleCheck.provider(factory);
    }

    /** The application; inject(App) has set up its services before any screen or service asks. */
    public App application() {
        return (App) contextModule.context;
    }

    /** Reads and writes the JSON of the radar's web API and of its live-mode socket. */
    public final javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider =
            single(() -> new com.squareup.moshi.Moshi.Builder().add(AppComponent::liveModelAdapter).build());

    /**
     * The live-mode socket's messages (app.websocket.BaseModel, abstract): each model is written as
     * its own class, and what comes back is read as a text message.
     */
    static com.squareup.moshi.JsonAdapter<?> liveModelAdapter(java.lang.reflect.Type type,
            java.util.Set<? extends java.lang.annotation.Annotation> annotations, com.squareup.moshi.Moshi moshi) {
        if (type != app.websocket.BaseModel.class) {
            return null;
        }
        return new com.squareup.moshi.JsonAdapter<app.websocket.BaseModel>() {
            @Override
            public app.websocket.BaseModel fromJson(com.squareup.moshi.JsonReader reader) throws java.io.IOException {
                return moshi.adapter(app.websocket.TextModel.class).fromJson(reader);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void toJson(com.squareup.moshi.JsonWriter writer, app.websocket.BaseModel value) throws java.io.IOException {
                moshi.adapter((Class<app.websocket.BaseModel>) value.getClass()).toJson(writer, value);
            }
        };
    }

    /**
     * The HTTP client of the radar's web API, its photos (Glide) and its live-mode socket: its
     * requests carry the signed-in user's token (see withSignIn).
     */
    public final javax.inject.Provider<okhttp3.OkHttpClient> radarClientProvider =
            single(() -> withSignIn(new okhttp3.OkHttpClient.Builder()).build());

    // ---- Sign-in: the signed-in user's token on the requests of the sharing server and the radar. ----

    /** The signed-in user's access token, refreshed when it has expired. */
    public final javax.inject.Provider<app.radar.data.TokenProvider> tokenProvider =
            single(() -> new app.radar.data.TokenProvider(application().settings, this::refreshSession));

    /** A session that refreshes the stored tokens (TokenProvider asks for one on each refresh). */
    public app.auth.login.session.RefreshAuthSession refreshSession() {
        final App app = application();
        return new app.auth.login.session.RefreshAuthSession(app.authStore(), app.authConfig(), app.settings,
                app.apiFactory.create(de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2.class),
                io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Adds the signed-in user's token to each request (TokenAuthInterceptor) and, when the server
     * answers 401, sends the request once more with a current or refreshed token
     * (TokenAuthenticator).
     */
    public okhttp3.OkHttpClient.Builder withSignIn(okhttp3.OkHttpClient.Builder builder) {
        return builder.addInterceptor(new app.net.auth.TokenAuthInterceptor(tokenProvider.get()))
                .authenticator(new app.net.auth.TokenAuthenticator(new app.radar.data.AuthHeaderProvider(tokenProvider.get())));
    }

    /**
     * The radar's web API at RadarApiConfig.baseUrl(). Its calls run on the I/O threads; the use
     * cases move the results to the main thread.
     */
    public final javax.inject.Provider<retrofit2.Retrofit> radarRetrofitProvider = single(() -> new retrofit2.Retrofit.Builder()
            .baseUrl(app.radar.data.RadarApiConfig.baseUrl())
            .client(radarClientProvider.get())
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshiProvider.get()))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(
                    io.reactivex.schedulers.Schedulers.io()))
            .build());

    public final javax.inject.Provider<app.places.PlacesApi> placesApiProvider =
            single(() -> radarRetrofitProvider.get().create(app.places.PlacesApi.class));
    public final javax.inject.Provider<app.places.CommentApi> commentApiProvider =
            single(() -> radarRetrofitProvider.get().create(app.places.CommentApi.class));
    public final javax.inject.Provider<app.places.CategoryApi> categoryApiProvider =
            single(() -> radarRetrofitProvider.get().create(app.places.CategoryApi.class));
    public final javax.inject.Provider<app.places.UsersApi> usersApiProvider =
            single(() -> radarRetrofitProvider.get().create(app.places.UsersApi.class));

    /** Turns the web API's failures into NetworkExceptions (reading the server's error bodies). */
    public final javax.inject.Provider<app.places.client.data.remote.http.error.ErrorMapper> errorMapperProvider =
            single(() -> new app.places.client.data.remote.http.error.ErrorMapper(radarRetrofitProvider.get()));

    /** Where the use cases deliver their results: the main thread. */
    public final javax.inject.Provider<io.reactivex.Scheduler> schedulerProvider =
            io.reactivex.android.schedulers.AndroidSchedulers::mainThread;

    /** The application's resources. */
    public final javax.inject.Provider<android.content.res.Resources> serviceProvider =
            () -> application().getResources();

    /** How long the radar's in-memory caches keep an entry. */
    public static final String RADAR_CACHE_SPEC = "maximumSize=1000,expireAfterWrite=5m";

    /** The places, their photos and options as last loaded. */
    public final javax.inject.Provider<app.account.data.PlaceRepository2> placeCacheProvider =
            single(() -> new app.account.data.PlaceRepository2(
                    com.google.common.cache.CacheBuilderSpec.parse(RADAR_CACHE_SPEC),
                    com.google.common.base.Ticker.systemTicker()));
    /** The users as last loaded, and the signed-in user's id. */
    public final javax.inject.Provider<app.account.data.CachedProfileRepository> userCacheProvider =
            single(() -> new app.account.data.CachedProfileRepository(
                    com.google.common.cache.CacheBuilderSpec.parse(RADAR_CACHE_SPEC),
                    com.google.common.cache.CacheBuilderSpec.parse(RADAR_CACHE_SPEC),
                    com.google.common.base.Ticker.systemTicker()));
    /** The categories and their options as last loaded. */
    public final javax.inject.Provider<app.account.data.CategoryRepository> categoryCacheProvider =
            single(() -> new app.account.data.CategoryRepository(
                    com.google.common.cache.CacheBuilderSpec.parse(RADAR_CACHE_SPEC),
                    com.google.common.cache.CacheBuilderSpec.parse(RADAR_CACHE_SPEC),
                    com.google.common.base.Ticker.systemTicker()));
    /** The comments as last loaded (the like and comment use cases update it). */
    public final javax.inject.Provider<app.account.data.CommentRepository> commentRepositoryProvider =
            single(() -> new app.account.data.CommentRepository(
                    com.google.common.cache.CacheBuilderSpec.parse(RADAR_CACHE_SPEC),
                    com.google.common.cache.CacheBuilderSpec.parse(RADAR_CACHE_SPEC),
                    com.google.common.base.Ticker.systemTicker()));

    /** Places: the cache first, then the web API (whose answers go into the cache). */
    public final javax.inject.Provider<app.account.data.CombinedPhotoSource> placeSourceProvider =
            single(() -> new app.account.data.CombinedPhotoSource(placeCacheProvider.get(),
                    new app.account.data.RemotePlaceRepository(app.radar.data.RadarApiConfig.baseUrl(),
                            new app.places.remote.mapping.PlaceMapper(),
                            new app.places.remote.mapping.FieldTypeParser(),
                            new app.places.remote.mapping.OptionFieldMapper(new app.places.remote.mapping.FieldTypeParser()),
                            errorMapperProvider.get(), com.google.common.base.Ticker.systemTicker(), placesApiProvider.get()),
                    io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    /** Users: the cache first, then the web API. */
    public final javax.inject.Provider<app.account.data.CombinedUserSource> userSourceProvider =
            single(() -> new app.account.data.CombinedUserSource(userCacheProvider.get(),
                    new app.account.data.RemoteUserRepository(app.radar.data.RadarApiConfig.baseUrl(),
                            com.google.common.base.Ticker.systemTicker(), errorMapperProvider.get(), usersApiProvider.get()),
                    io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    /** Categories and their options: the cache first, then the web API. */
    public final javax.inject.Provider<app.account.data.CompositeCategoryRepository> categorySourceProvider =
            single(() -> new app.account.data.CompositeCategoryRepository(categoryCacheProvider.get(),
                    new app.account.data.PlaceRepository(new app.places.remote.mapping.ColorOptionMapper(),
                            new app.places.remote.mapping.FieldTypeParser(),
                            new app.places.remote.mapping.FormFieldMapper(new app.places.remote.mapping.FieldTypeParser()),
                            errorMapperProvider.get(), categoryApiProvider.get()),
                    io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    /** Comments: the cache first, then the web API. */
    public final javax.inject.Provider<app.account.data.CompositeRepository> commentSourceProvider =
            single(() -> new app.account.data.CompositeRepository(commentRepositoryProvider.get(),
                    new app.account.data.TagRepository(
                            new app.places.remote.mapping.CommentMapper(new app.places.remote.mapping.ReplyMapper()),
                            errorMapperProvider.get(), commentApiProvider.get()),
                    io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));

    /** Starts and stops the app's optional components; the radar's live mode is one of them. */
    public final javax.inject.Provider<app.component.ComponentRegistry> componentRegistryProvider = single(() -> {
        final app.component.ComponentManager registry = new app.component.ComponentManager();
        registry.add(app.websocket.LocationServiceLauncher.class,
                () -> new app.websocket.LocationServiceLauncher(application()));
        return registry;
    });

    /** Clears the radar's caches on sign-out. */
    public final javax.inject.Provider<app.places.client.data.support.UserDataClearer> radarDataClearerProvider =
            single(() -> new app.places.client.data.support.UserDataClearer(placeCacheProvider.get(),
                    commentRepositoryProvider.get(), userCacheProvider.get()));

    /** Whether a user is signed in (the radar shows and allows more then). */
    /**
     * What signing out releases: the radar's caches and its live mode, and the sharing sync's state
     * with the stored tanks, tyres and links.
     */
    @Override
    public java.util.Collection<app.state.lifecycle.Releasable> listeners() {
        final App app = (App) contextModule.context;
        return java.util.Arrays.asList(radarDataClearerProvider.get(),
                new app.radar.data.SessionClearTask(app.settings, componentRegistryProvider.get()),
                new app.radar.data.CacheResetTask(app.fluidTankSyncService, app.tpmsSyncService,
                        (app.fluidtank.sync.TpmsRepository) app.fluidTankSyncService.host, app.realmHolder));
    }

    /**
     * Links to places start with the radar's web address.
     */
    @Override
    public android.net.Uri radarLink() {
        return android.net.Uri.parse(app.radar.data.RadarApiConfig.baseUrl().toString());
    }

    public app.places.remote.toggle.Toggle signedIn() {
        final app.tank.sensor.SettingsStore settings = application().settings;
        return settings::isAuthorized;
    }

    // The same providers under the names the radar's screens read.
    /** Alias of errorMapperProvider. */
    public final javax.inject.Provider<app.places.client.data.remote.http.error.ErrorMapper> mapperProvider = errorMapperProvider;
    /** Alias of errorMapperProvider. */
    public final javax.inject.Provider<app.places.client.data.remote.http.error.ErrorMapper> functionProvider = errorMapperProvider;
    /** Alias of errorMapperProvider (PlaceInfoFragment's name). */
    public final javax.inject.Provider<app.places.client.data.remote.http.error.ErrorMapper> userRepositoryProvider = errorMapperProvider;
    /** Alias of errorMapperProvider (FilterFragment's name). */
    public final javax.inject.Provider<app.places.client.data.remote.http.error.ErrorMapper> placesCacheProvider = errorMapperProvider;
    /** Alias of placesApiProvider. */
    public final javax.inject.Provider<app.places.PlacesApi> placeApiProvider = placesApiProvider;
    /** Alias of placesApiProvider (PlaceInfoFragment's name). */
    public final javax.inject.Provider<app.places.PlacesApi> placeRepositoryProvider = placesApiProvider;
    /** Alias of placesApiProvider. */
    public final javax.inject.Provider<app.places.PlacesApi> reportServiceProvider = placesApiProvider;
    /** Alias of placesApiProvider. */
    public final javax.inject.Provider<app.places.PlacesApi> placesServiceProvider = placesApiProvider;
    /** Alias of placeCacheProvider. */
    public final javax.inject.Provider<app.account.data.PlaceRepository2> placeDataSourceProvider = placeCacheProvider;
    /** Alias of placeCacheProvider (PlaceInfoFragment's name). */
    public final javax.inject.Provider<app.account.data.PlaceRepository2> likesRepositoryProvider = placeCacheProvider;
    /** Alias of placeCacheProvider (FilterFragment's name). */
    public final javax.inject.Provider<app.account.data.PlaceRepository2> settingsProvider = placeCacheProvider;
    /** Alias of schedulerProvider (PlaceInfoFragment's name). */
    public final javax.inject.Provider<io.reactivex.Scheduler> analyticsProvider = schedulerProvider;

    /** The comments (the cache first, then the web API). */
    public static app.account.data.PhotoLookup photoLookup(AppComponent component) {
        return component.commentSourceProvider.get();
    }

    /** The comments, as AddReportFragment asks its activity component's module for them. */
    public static app.account.data.PhotoLookup provideValueFormatter(AppComponent module) {
        return module.commentSourceProvider.get();
    }

    /** The places (the cache first, then the web API). */
    public static app.account.data.PlaceDataSource placeRepository(AppComponent radarModule) {
        return radarModule.placeSourceProvider.get();
    }

    /** The places, under the name PlaceDetailsFragment asks its activity component's module. */
    public static app.account.data.PlaceDataSource placesApi(AppComponent apiModule) {
        return apiModule.placeSourceProvider.get();
    }

    /**
     * Provisions that need nothing but the application component.
     */
    public static final class Provisions {
        private Provisions() {
        }

        /** The signed-in user as a marker (empty while nobody is signed in). */
        public static app.location.nearby.OptionsObservableSupplier provide(AppComponent component) {
            return new app.location.nearby.OptionsObservableSupplier(component.userSourceProvider.get(),
                    component.signedIn(), new app.location.nearby.AuthorConverter());
        }
    }

    /**
     * Builds the component of one activity's retained scope.
     */
    public static final class ActivityRetainedComponentBuilder implements
            dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder, app.di.component.ViewModelComponent {
        public final AppComponent appComponent;

        public ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl(appComponent, null);
        }
    }

    /**
     * Lives as long as an activity, across configuration changes.
     */
    public static final class ActivityRetainedComponentImpl extends BaseMainComponent implements
            app.di.retained.ActivityRetainedComponent {
        public final AppComponent appComponent;
        public final dagger.hilt.android.ActivityRetainedLifecycle lifecycle =
                dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

        public ActivityRetainedComponentImpl(AppComponent appComponent, Object unused) {
            this.appComponent = appComponent;
        }

        /**
         * The radar's filter and search result, shared by the map, the filter and the found
         * places of one activity.
         */
        public final javax.inject.Provider<app.options.state.FilterState> filterStateProvider =
                single(app.options.state.FilterState::new);

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(appComponent, this);
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }
    }

    /**
     * Builds the component of one activity.
     */
    public static final class ActivityComponentBuilder implements
            dagger.hilt.android.internal.builders.ActivityComponentBuilder, app.di.component.ActivityComponent {
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public android.app.Activity activity;

        public ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(android.app.Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            return new ActivityComponentImpl(appComponent, retainedComponent, activity, null);
        }
    }

    /**
     * The component of one activity: injects the activities and builds their fragments' components.
     */
    public static final class ActivityComponentImpl extends BaseComponent implements
            dagger.hilt.android.components.ActivityComponent {
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public final android.app.Activity activity;

        public ActivityComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
                                     android.app.Activity activity, Object unused) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activity = activity;
            this.context = activity;
            this.apiModule = appComponent;
            this.radarModule = appComponent;
            this.module = appComponent;
        }

        /** The activity, as the context the radar's screens use. */
        public final android.content.Context context;

        /** The activity (a method, so the providers below can read it when asked). */
        public android.content.Context context() {
            return activity;
        }
        /** The application component, whose singletons the static provisions read. */
        public final AppComponent apiModule;
        /** Alias of apiModule. */
        public final AppComponent radarModule;
        /** Alias of apiModule. */
        public final AppComponent module;

        /** The activity's resources. */
        public final javax.inject.Provider<android.content.res.Resources> resourcesProvider =
                () -> context().getResources();
        /** Alias of resourcesProvider (PlaceInfoFragment's name). */
        public final javax.inject.Provider<android.content.res.Resources> schedulerProvider = resourcesProvider;
        public final javax.inject.Provider<android.content.ContentResolver> contentResolverProvider =
                () -> context().getContentResolver();

        /** All categories, sorted, in the activity's language. */
        public app.location.nearby.NearbyPlacesSupplier nearbyPlacesSupplier() {
            return new app.location.nearby.NearbyPlacesSupplier(appComponent.categorySourceProvider.get(),
                    new app.location.nearby.ModelConverter(resourcesProvider.get()));
        }

        /** Alias of nearbyPlacesSupplier(). */
        public app.location.nearby.NearbyPlacesSupplier categoryInteractor() {
            return nearbyPlacesSupplier();
        }

        /** The options common to all categories, sorted. */
        public app.location.nearby.SortedCategoriesSupplier sortedCategoriesSupplier() {
            return new app.location.nearby.SortedCategoriesSupplier(appComponent.categorySourceProvider.get(),
                    new app.location.nearby.ResponseConverter(resourcesProvider.get()));
        }

        /** Alias of sortedCategoriesSupplier(). */
        public app.location.nearby.SortedCategoriesSupplier optionInteractor() {
            return sortedCategoriesSupplier();
        }

        /** The options common to all categories, sorted (PlaceDetailsFragment's type). */
        public app.core.main.radar.place.data.repository.OptionCatalog optionCatalog() {
            return new app.core.main.radar.place.data.repository.OptionCatalog(appComponent.categorySourceProvider.get(),
                    new app.location.nearby.ResponseConverter(resourcesProvider.get()));
        }

        /** One category's options. */
        public app.location.nearby.PlacesByPostMapper placesByPostMapper() {
            return new app.location.nearby.PlacesByPostMapper(appComponent.categorySourceProvider.get(),
                    new app.location.nearby.ResponseConverter(resourcesProvider.get()));
        }

        /** Alias of placesByPostMapper(). */
        public app.location.nearby.PlacesByPostMapper photoInteractor() {
            return placesByPostMapper();
        }

        /** One category's options (PlaceDetailsFragment's type). */
        public app.core.main.radar.place.data.repository.CategoryCatalog categoryCatalog() {
            return new app.core.main.radar.place.data.repository.CategoryCatalog(appComponent.categorySourceProvider.get(),
                    new app.location.nearby.ResponseConverter(resourcesProvider.get()));
        }

        /** One category, by id. */
        public app.location.nearby.PlacesByLocationMapper categoryMapper() {
            return new app.location.nearby.PlacesByLocationMapper(appComponent.categorySourceProvider.get(),
                    new app.location.nearby.ModelConverter(resourcesProvider.get()));
        }

        /** A place as shown: with its category and how long ago it was added. */
        public app.location.nearby.PostMapper postMapper() {
            return new app.location.nearby.PostMapper(categoryMapper(),
                    app.places.client.data.support.TimeAgoFactory.create());
        }

        /** One place as shown, by id. */
        public app.location.nearby.DetailsMapper placeDetailsMapper() {
            return new app.location.nearby.DetailsMapper(appComponent.placeSourceProvider.get(), postMapper());
        }

        /** Alias of placeDetailsMapper(). */
        public app.location.nearby.DetailsMapper placeDetailsInteractor() {
            return placeDetailsMapper();
        }

        /** Alias of placeDetailsMapper() (PlaceInfoFragment's name). */
        public app.location.nearby.DetailsMapper userSession() {
            return placeDetailsMapper();
        }

        /** placeDetailsMapper(), as PlaceDetailsFragment's type. */
        public app.core.main.radar.place.data.repository.PlaceRepository placeRepository() {
            return placeDetailsMapper()::map;
        }

        /** A user as a marker (name, avatar, rank), by id. */
        public app.location.nearby.AuthorMapper authorMapper() {
            return new app.location.nearby.AuthorMapper(appComponent.userSourceProvider.get(),
                    new app.location.nearby.AuthorConverter());
        }

        /** authorMapper(), as PlaceDetailsFragment's type. */
        public app.core.main.radar.place.data.repository.UserRepository userRepository() {
            return authorMapper()::map;
        }

        /** A comment as shown: with its author, its replies and their authors and times. */
        public app.location.nearby.OptionsFetcher optionsFetcher() {
            final app.location.nearby.AuthorMapper authors = authorMapper();
            return new app.location.nearby.OptionsFetcher(authors,
                    new app.location.nearby.CommentMapper(authors, app.places.client.data.support.TimeAgoFactory.create()),
                    app.places.client.data.support.TimeAgoFactory.create());
        }

        /** Alias of optionsFetcher() (AddReportFragment's name). */
        public app.location.nearby.OptionsFetcher detailsMapper() {
            return optionsFetcher();
        }

        /** The address at a position (the device's geocoder, off the main thread). */
        public app.location.nearby.LocationSearchFunction placeOptionsInteractor() {
            return new app.location.nearby.LocationSearchFunction(new android.location.Geocoder(context),
                    io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }

        /** Alias of placeOptionsInteractor() (PlaceInfoFragment's name). */
        public app.location.nearby.LocationSearchFunction shareLinkBuilder() {
            return placeOptionsInteractor();
        }

        /** The signed-in user as a marker (empty while nobody is signed in). */
        public static app.location.nearby.OptionsObservableSupplier optionsObservableSupplier(ActivityComponentImpl component) {
            return Provisions.provide(component.appComponent);
        }

        /** optionsObservableSupplier, as PlaceDetailsFragment's type. */
        public static app.core.main.radar.place.data.repository.AnswerRepository answerRepository(ActivityComponentImpl component) {
            return optionsObservableSupplier(component)::get;
        }

        /** Alias of optionsObservableSupplier (PlaceInfoFragment's name). */
        public static app.location.nearby.OptionsObservableSupplier resourceProvider(ActivityComponentImpl component) {
            return optionsObservableSupplier(component);
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(appComponent, retainedComponent, this);
        }

        @Override
        public void inject(de.galtario.supersense.activity.SettingsActivity settingsActivity) {
        }

        @Override
        public void inject(RadarActivity activity) {
        }

        @Override
        public void injectPhotoViewerActivity(de.galtario.supersense.radar.ui.photo_viewer.PhotoViewerActivity photoViewerActivity) {
        }
    }

    /**
     * Builds the component of one fragment.
     */
    public static final class FragmentComponentBuilder implements
            dagger.hilt.android.internal.builders.FragmentComponentBuilder, app.di.component.FragmentComponent {
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public final ActivityComponentImpl activityComponent;
        public androidx.fragment.app.Fragment fragment;

        public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
                                        ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            return new FragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragment);
        }
    }

    /**
     * Builds the component of one service.
     */
    public static final class ServiceComponentBuilder implements
            dagger.hilt.android.internal.builders.ServiceComponentBuilder, app.di.component.ServiceComponent {
        public final AppComponent appComponent;
        public android.app.Service service;

        public ServiceComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServiceComponentBuilder service(android.app.Service service) {
            this.service = service;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ServiceComponent build() {
            return new ServiceComponentImpl(appComponent, service);
        }
    }

    /**
     * The component of one fragment: injects the fragments.
     */
    public static final class FragmentComponentImpl extends ServiceComponent implements
            dagger.hilt.android.components.FragmentComponent {
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public final ActivityComponentImpl activityComponent;
        public final androidx.fragment.app.Fragment fragment;

        public FragmentComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
                                     ActivityComponentImpl activityComponent, androidx.fragment.app.Fragment fragment) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
            this.fragment = fragment;
        }

        /** A new graph around this component, for one fragment's presenter factories. */
        public AppComponent2.AppComponentGraph graph() {
            return new AppComponent2.AppComponentGraph(this);
        }

        @Override
        public void onRadarReady(app.settings.fragments.RadarSettingsFragment radarSettingsFragment) {
            final App application = appComponent.application();
            radarSettingsFragment.locationProvider = (app.location.state.LocationStateProvider) application.locationState;
            radarSettingsFragment.liveModeSettings = appComponent.signedIn();
            radarSettingsFragment.settingsRepository = application.settings;
            radarSettingsFragment.deviceRepository = appComponent.componentRegistryProvider.get();
        }

        @Override
        public void inject(de.galtario.supersense.radar.ui.add_comment.AddCommentFragment fragment) {
            final AppComponent2.AppComponentGraph graph = graph();
            fragment.addCommentPresenterFactory = new CacheModuleFactory(graph);
            fragment.addReplyPresenterFactory = new RouteModuleFactory(graph);
        }

        @Override
        public void bind(de.galtario.supersense.radar.ui.add_place.AddPlaceFragment addPlaceFragment) {
            final AppComponent2.AppComponentGraph graph = graph();
            addPlaceFragment.addPlaceView = new AddPlaceViewImpl(graph);
            addPlaceFragment.editPlaceView = new EditPlaceViewImpl(graph);
        }

        @Override
        public void inject(de.galtario.supersense.radar.ui.add_report.AddReportFragment instance) {
            final AppComponent2.AppComponentGraph graph = graph();
            instance.placeReportPresenterFactory = new SyncModuleFactory(graph);
            instance.commentReportPresenterFactory = new DetailModuleFactory(graph);
            instance.responseReportPresenterFactory = new MapModuleFactory(graph);
        }

        @Override
        public void injectFilterFragment(de.galtario.supersense.radar.ui.filter.FilterFragment filterFragment) {
            filterFragment.presenterFactory = new ReportModuleFactoryImpl(graph());
        }

        @Override
        public void injectFoundPlaces(de.galtario.supersense.radar.ui.found_places.FoundPlacesFragment fragment) {
            fragment.presenterProvider = () -> new app.radar.places.list.PlacesListPresenter(
                    activityComponent.resourcesProvider.get(),
                    activityComponent.placeDetailsMapper(),
                    activityComponent.placeOptionsInteractor(),
                    retainedComponent.filterStateProvider.get());
        }

        @Override
        public void inject(de.galtario.supersense.radar.ui.map.LocationInfoFragment fragment) {
            fragment.presenterFactory = new LocationPresenterFactory(graph());
        }

        @Override
        public void inject(de.galtario.supersense.radar.ui.map.MapFragment fragment) {
            fragment.locationManager = appComponent.application().locationState;
            fragment.navArgs = retainedComponent.filterStateProvider.get();
            fragment.presenterProvider = () -> new app.radar.places.map.RadarPresenter(
                    activityComponent.resourcesProvider.get(),
                    appComponent.placeSourceProvider.get(),
                    activityComponent.placeDetailsMapper(),
                    activityComponent.postMapper(),
                    activityComponent.nearbyPlacesSupplier(),
                    new app.location.nearby.ClientProviderSupplier(activityComponent.context.getApplicationContext()),
                    activityComponent.placeOptionsInteractor());
        }

        @Override
        public void inject(de.galtario.supersense.radar.ui.marker_details.CommentsFragment commentsFragment) {
            commentsFragment.presenterFactory = new RadarModuleFactory(graph());
        }

        @Override
        public void bindDetails(de.galtario.supersense.radar.ui.marker_details.PlaceDetailsFragment details) {
            details.presenterFactory = new PageModuleFactory(graph());
        }

        @Override
        public void bindPlaceInfo(de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment fragment) {
            fragment.presenterFactory = new ListModuleFactory(graph());
        }
    }

    /**
     * The component of one service: injects the services.
     */
    public static final class ServiceComponentImpl extends BaseDataComponent implements
            dagger.hilt.android.components.ServiceComponent {
        public final AppComponent appComponent;
        public final android.app.Service service;

        public ServiceComponentImpl(AppComponent appComponent, android.app.Service service) {
            this.appComponent = appComponent;
            this.service = service;
        }

        @Override
        public void inject(de.galtario.supersense.radar.live.OngoingLiveLocationService service) {
            service.groupedEntries = new app.websocket.LiveClientState(
                    new app.websocket.WebSocketClient(appComponent.radarClientProvider.get(),
                            new app.radar.data.AccessTokenSupplier(service.getString(de.galtario.digicamper.R.string.radar_live_url))),
                    appComponent.moshiProvider.get());
            service.locationSource = new app.websocket.LocationObservableSupplier(service);
        }
    }

    /**
     * What one radar screen builds its presenter from: the application, the activity and the
     * activity's retained parts (the shared filter).
     */
    public static class ScreenComponent {
        public final AppComponent appComponent;
        public final ActivityComponentImpl activityComponent;
        /** The activity's retained component, which holds the shared filter. */
        public final ActivityRetainedComponentImpl filterComponent;

        public ScreenComponent(FragmentComponentImpl fragmentComponent) {
            this.appComponent = fragmentComponent.appComponent;
            this.activityComponent = fragmentComponent.activityComponent;
            this.filterComponent = fragmentComponent.retainedComponent;
        }
    }

    /**
     * The screen component, under the name most screens read.
     */
    public static final class ScreenComponentImpl extends ScreenComponent {
        public ScreenComponentImpl(FragmentComponentImpl fragmentComponent) {
            super(fragmentComponent);
        }
    }

    /**
     * FilterFragment's presenter factory.
     */
    public static final class ReportModuleFactoryImpl extends ReportModuleFactory
            implements app.options.state.FilterOptionsPresenter.ReportModuleFactory {
        public ReportModuleFactoryImpl(AppComponent2.AppComponentGraph component) {
            super(component);
        }
    }

    /**
     * LocationInfoFragment's presenter factory.
     */
    public static final class LocationPresenterFactory extends ExportModuleFactory {
        public final FragmentComponentImpl fragmentComponent;

        public LocationPresenterFactory(AppComponent2.AppComponentGraph component) {
            super(component);
            this.fragmentComponent = component.fragmentComponent;
        }
    }

    /**
     * AddPlaceFragment's presenter factory when it adds a place.
     */
    public static final class AddPlaceViewImpl extends SearchModuleFactory {
        public AddPlaceViewImpl(AppComponent2.AppComponentGraph component) {
            super(component);
        }
    }

    /**
     * AddPlaceFragment's presenter factory when it edits a place.
     */
    public static final class EditPlaceViewImpl extends FilterModuleFactory {
        public EditPlaceViewImpl(AppComponent2.AppComponentGraph component) {
            super(component);
        }
    }
}
