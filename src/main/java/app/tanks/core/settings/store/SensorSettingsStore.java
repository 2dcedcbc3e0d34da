package app.tanks.core.settings.store;

import app.tank.sensor.TankInfo;

/**
 * The preference store of one tank sensor's settings, under the name the sensor name preference
 * casts to; CapacityUnitsBase extends it.
 */
public abstract class SensorSettingsStore extends androidx.preference.PreferenceDataStore {

    public abstract TankInfo getSettings();
}
