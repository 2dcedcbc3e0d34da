/*
 * Guava function that casts each input to TankModel unchanged; other types throw
 * ClassCastException and null passes through.
 */
package app.tank.sensor;

public final class TankCastMapper implements com.google.common.base.Function
{
    public static final TankCastMapper INSTANCE = new TankCastMapper();

    @Override
    public final Object apply(Object it)
    {
        return (TankModel) it;
    }
}
