/*
 * Maps a LevelSnapshot to a lazy Guava view of the indices in CachePolicy.SENSOR_INDICES that the
 * snapshot reports as enabled; the filter runs on each iteration.
 */
package app.tank.sensor;

public final class TankLevelMapper implements com.google.common.base.Function
{
    public static final TankLevelMapper INSTANCE = new TankLevelMapper();

    @Override
    public final Object apply(Object it)
    {
        LevelSnapshot snapshot1 = (LevelSnapshot) it;
        TankRegistry empty = TankRegistry.EMPTY;

        return com.google.common.collect.FluentIterable.from(CachePolicy.SENSOR_INDICES).filter(snapshot1::isSensorEnabled);
    }
}
