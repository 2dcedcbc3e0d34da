package app.tank.sensor;

/**
 * Tank sensor storage, under the name TankSensorRepository declares; the members are TankSelectorTag's.
 */
public interface TankSensorSource extends TankSelectorTag
{
}
