package app.tank.sensor;

/**
 * Share-token storage, under the name ShareTokenRepository declares; the members are TankTag's.
 */
public interface ShareTokenSource extends TankTag
{
}
