package app.tanks.core.calibration;

import app.tank.sensor.SettingsPublisher;

/**
 * Adds no members of its own to SettingsPublisher.
 */
public interface TireBase extends SettingsPublisher {
}
