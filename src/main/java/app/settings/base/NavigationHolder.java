/*
 * Groups a navigation controller, a context wrapper, the sensor listeners and a ConfigurationIo
 * built on that wrapper so screens can reach them together. Each object is also reachable under a
 * second field name, and each pair points to one instance.
 */
package app.settings.base;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.navigation.NavController;

import app.settings.json.ConfigurationIo;
import app.tank.sensor.TankSensorListeners;

public final class NavigationHolder {
    public final NavController navController;
    public final Context contextWrapper;
    public final TankSensorListeners sensorRepository;
    public final ConfigurationIo deviceManager;
    /** The same objects under the names the home screen's import reads. */
    public final TankSensorListeners configRepository;
    public final Context activity;
    public final ConfigurationIo importer;

    public NavigationHolder(Context context, NavController navController, TankSensorListeners sensorRepository) {
        // The given context is wrapped once, and both context fields and the ConfigurationIo share
        // that one wrapper.
        this.contextWrapper = new ContextWrapper(context);
        this.navController = navController;
        this.sensorRepository = sensorRepository;
        // The ConfigurationIo is built after contextWrapper is assigned because it takes the
        // wrapper.
        this.deviceManager = new ConfigurationIo(this.contextWrapper);
        this.configRepository = sensorRepository;
        this.activity = this.contextWrapper;
        this.importer = this.deviceManager;
    }
}
