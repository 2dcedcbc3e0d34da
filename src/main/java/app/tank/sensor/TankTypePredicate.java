/*
 * Guava predicate that accepts a TankRecord whose type is identical to the configured SensorType;
 * null is rejected and non-TankRecord inputs throw ClassCastException.
 */
package app.tank.sensor;

import com.google.common.base.Predicate;

public final class TankTypePredicate implements Predicate
{
    public final SensorType tankType;

    public TankTypePredicate(SensorType tankType)
    {
        this.tankType = tankType;
    }

    @Override
    public final boolean apply(Object it)
    {
        SensorType tankType = this.tankType;
        TankRecord tank = (TankRecord) it;

        return tank != null && tankType == tank.getTankType();
    }
}
