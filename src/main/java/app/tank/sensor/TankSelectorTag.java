package app.tank.sensor;

/**
 * Marker interface with no members and no behaviour of its own.
 */
public interface TankSelectorTag
{
}
