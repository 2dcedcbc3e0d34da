/*
 * Listener type that adds nothing to SettingsPublisher.
 */
package app.tanks.core.sensor;

import app.tank.sensor.SettingsPublisher;

public interface SensorListener extends SettingsPublisher {
}
