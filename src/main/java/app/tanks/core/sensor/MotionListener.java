package app.tanks.core.sensor;

/**
 * Adds nothing to SensorListener and SettingsRepository; it only narrows the listener type.
 */
public interface MotionListener extends SensorListener, SettingsRepository {
}
