package app.client.core.tanks.data.sensor;

/**
 * Where a motion sensor watches, as the sensor activation screen keys its sensors;
 * {@link app.tanks.core.sensor.Direction} is the one kind.
 */
public interface SensorDirection {
}
