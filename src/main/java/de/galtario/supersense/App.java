package de.galtario.supersense;

import app.ble.discovery.ResultListener;
import app.fluidtank.sync.FluidTankSyncService;
import app.main.SupersenseApplication;
import app.tank.calibration.CalibrationSource;

/**
 * The application. Its component (see {@link app.main.AppComponent}) creates the services and
 * hands them to the fields below when the app starts.
 */
public class App extends SupersenseApplication {

    public static int STATE;
    public static int DEFAULT_FLAGS;
    public static int state;
    public static int flags;

    public app.branding.Branding brandManager;
    public app.branding.Branding branding;
    public app.ble.discovery.TankEvents sensorRepository;
    public app.ble.discovery.TankEvents tankEvents;
    public app.tank.sensor.SettingsStore preferenceStore;
    public app.tank.sensor.TankTag realmHolder;
    public app.fluidtank.sync.TpmsAuthResult migrationChecker;
    public g.a.a.o0.a.tpmssource.SensorDevice authenticationStatus;
    public app.alarm.tank.SensorObserver sensorObserver;
    public app.tank.sensor.TankSensorListeners sensorConfigRepository;
    public app.tank.sensor.TankSensorListeners tankSensorListeners;
    public app.tank.sensor.TankSettingsObserver tankSettingsObserver;
    public app.refill.RefillComponent refillComponent;
    public app.branding.Branding brandingSettings;

    public CalibrationSource calibrationSource;
    public FluidTankSyncService fluidTankSyncService;
    public ResultListener scanResultListener;

    // The same services under the names that other callers read.
    public app.tank.sensor.SettingsStore settings;
    public app.tank.sensor.SettingsStore settingsObserver;
    public app.tank.sensor.SensorRegistry tankStateProvider;
    public app.fluidtank.sync.TankCallbacks tankCallbacks;
    public app.tank.sensor.SettingsStore deviceService;
    public app.tank.sensor.SettingsStore settingsPublisher;
    public app.tanks.core.calibration.TireEntity tpmsController;
    public app.tanks.core.sensor.SensorListener sensorListener;
    public g.a.a.o0.a.tpmssource.SensorDevice credentialsStore;
    public g.a.a.o0.a.tpmssource.SensorDevice sessionStore;
    public app.fluidtank.sync.TpmsAuthResult tpmsAuthResult;
    public app.tank.sensor.SensorRegistry sensorStore;
    public app.ble.discovery.TankEvents pollScheduler;
    public app.ble.discovery.TankEvents deviceStore;
    public app.fluidtank.sync.SensorSource sensorSource;
    public app.fluidtank.sync.TpmsSyncService tpmsSyncService;
    public g.a.a.o0.a.sensorstate.SensorSource bluetoothState;
    public g.a.a.o0.a.sensorstate.SensorSource bluetoothSource;
    public app.state.callback.StateObserver locationState;
    public app.state.callback.StateObserver locationSource;
    public app.alarm.tank.SensorObserver appPreferences;
    public app.alarm.tank.AuthNotifier authNotifier;

    // tyres: the wheels overview's services under the names it reads, and the tyre alarms
    public app.ble.discovery.TankEvents database;
    public app.tank.sensor.TankSettingsObserver sensorService;
    public app.tanks.core.calibration.DeviceListener vehicleStore;
    public app.tanks.core.calibration.TireMarker alarmService;
    public app.ble.discovery.Scanner locationService;
    public app.alarm.tank.SensorObserver batteryService;
    // tank level and tyre alarms
    public app.alarm.tank.TpmsNotificationManager tpmsNotificationManager;
    public app.alarm.tank.TankAlarmController tankAlarmController;

    // tank screens: the same services under the names the calibration wizard reads
    public app.tank.sensor.SensorRegistry sensorRegistry;
    public app.ble.discovery.TankEvents connectedSensors;
    public app.tank.sensor.SensorConfigRepository tankInfoProvider;
    public app.tank.sensor.TankSettingsPublisher tankSettings;

    /** Same as createDataSource: the store of one tank's configuration. */
    public app.tank.sensor.CapacityUnitsBase getCapacityUnits(app.tank.sensor.TankInfo configuration) {
        return createDataSource(configuration);
    }

    /** Same as createDataSource. */
    public app.tank.sensor.CapacityUnitsBase capacityUnitsFor(app.tank.sensor.TankInfo configuration) {
        return createDataSource(configuration);
    }
    public retrofit2.Retrofit apiFactory;
    public net.openid.appauth.AuthorizationService authorizationService;
    public app.auth.login.AuthorizationManager.AuthConfig authorizationConfig;

    // motion alarm: its service, the stored movements (Room) and the timers
    public de.galtario.supersense.ng.data.dao.AppDatabase roomDatabase;
    public app.alarm.tank.MotionService motionSensorService;
    public app.alarm.tank.SensorCallbacks motionSensorRepository;
    public app.tanks.core.sensor.SensorMarker eventRepository;
    public app.tanks.core.sensor.SensorMarker alarmSystemRepository;
    public app.motion.MotionActivationScheduler motionActivationScheduler;
    public app.tank.sensor.SettingsStore settingsStore;

    // sign-in (the sharing screen's Authenticate and Logout pages)
    /** Alias of apiFactory: the sensor-sharing server's API. */
    public retrofit2.Retrofit apiProvider;
    /** Alias of tpmsAuthResult: whether a user is signed in. */
    public app.fluidtank.sync.TpmsAuthResult sharingClient;
    /** Alias of sensorObserver: the permission rationale reminders. */
    public app.alarm.tank.SensorObserver sensorStorage;
    /** The signed-in account's login and password (the session store). */
    public app.core.main.modules.model.account.AccountStore accountStore;

    // sharing: the stored links and the sharing server's remote repository, under the names the
    // shared links screen reads
    public app.tank.sensor.TankTag shareTokenService;
    public app.fluidtank.sync.TpmsCallbacks apiClient;
    // sharing: the share sensors screen's services, under the names it reads
    public app.ble.discovery.TankEvents sensorDatabase;
    public app.tank.sensor.TankSettingsPublisher tankRepository;
    public app.tanks.core.calibration.TireBase tirePressureRepository;
    public app.fluidtank.sync.SensorSource syncManager;
    public app.tank.sensor.TankSensorListeners connectivityMonitor;
    public app.fluidtank.sync.TankCallbacks cloudService;
    public app.alarm.tank.SensorObserver profileRepository;

    /**
     * The sign-in's browser requests. Made on first use, so that it finds the browser that is
     * installed by then.
     */
    // devices: the scanner, sensors, stored devices and settings under the names the device screens read
    public app.main.core.ble.discovery.MotionListener deviceScanner;
    public app.ble.discovery.TankEvents deviceRepository;
    public app.tank.sensor.TankSensorListeners connectionManager;
    public app.tank.sensor.TankSettingsObserver systemStateMonitor;
    public app.tanks.core.calibration.DeviceListener codeParser;

    public net.openid.appauth.AuthorizationService authStore() {
        if (authorizationService == null) {
            authorizationService = new net.openid.appauth.AuthorizationService(this);
        }
        return authorizationService;
    }

    /** The name this device registers under at the sensor-sharing server: its id. */
    public String getSensorManager() {
        return getDeviceIdentifier();
    }

    public app.auth.login.AuthorizationManager.AuthConfig authConfig() {
        return authorizationConfig;
    }

    /** Alias of authStore. */
    public net.openid.appauth.AuthorizationService getAuthPreferences() {
        return authStore();
    }

    /** Alias of authConfig. */
    public app.auth.login.AuthorizationManager.AuthConfig getAuthClient() {
        return authConfig();
    }

    /**
     * The id the device registers under at the sensor-sharing server.
     */
    public String getToken() {
        return getDeviceIdentifier();
    }

    /**
     * The settings screens' store of one tank's configuration.
     */
    public app.tank.sensor.CapacityUnitsBase createDataSource(app.tank.sensor.TankInfo configuration) {
        return new app.tank.sensor.RealmTankPreferences(io.realm.Realm.getDefaultInstance(),
                (app.tank.sensor.SensorConfigEntry) configuration, new app.tank.sensor.TankConfigHelper());
    }

    public app.tank.sensor.CapacityUnitsBase wrapSensorSource(app.tank.sensor.TankInfo configuration) {
        return createDataSource(configuration);
    }

    /**
     * What the session code reaches through Hilt's EntryPoints: the parts to release on logout.
     */
    public interface SessionEntryPoint {
        java.util.Collection<app.state.lifecycle.Releasable> listeners();
    }

    /**
     * Gives out the application's component.
     */
    public interface ComponentProvider {
    }

    /**
     * This installation's id: created once, then kept in the app's preferences. (Context has a
     * getDeviceId() of its own, for virtual devices.)
     */
    public String getDeviceIdentifier() {
        android.content.SharedPreferences preferences = getSharedPreferences("device", MODE_PRIVATE);
        String id = preferences.getString("device_id", null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
