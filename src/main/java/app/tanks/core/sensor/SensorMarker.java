/*
 * Empty marker interface, implemented by SensorHolder.
 */
package app.tanks.core.sensor;

public interface SensorMarker {
}
