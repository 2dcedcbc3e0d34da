/*
 * Combines SettingsTarget and TankSettingsPublisher without adding any members.
 */
package app.tank.sensor;

public interface TankSettingsObserver extends SettingsTarget, TankSettingsPublisher {

}
