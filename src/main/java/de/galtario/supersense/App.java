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
    public app.tank.sensor.TankSettingsObserver preferenceStore;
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
