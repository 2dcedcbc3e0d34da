package app.tanks.core.sensor;

import app.client.core.next.data.sensor.MotionSettingsStore;

/**
 * The settings store as the motion alarm sees it: it reads and saves the armed directions.
 */
public interface SettingsRepository extends app.client.core.next.data.SettingsRepository, MotionSettingsStore {
}
