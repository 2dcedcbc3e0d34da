/*
 * Settings publisher type that adds no members of its own.
 */
package app.tank.sensor;

public interface SettingsTarget extends SettingsPublisher {

}
