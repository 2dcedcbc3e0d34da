/*
 * Stateless Guava predicate, shared through INSTANCE, that keeps list items whose sensor type is
 * anything other than FluidTank.
 */
package app.tanks.list;

import app.tank.sensor.SensorType;

import com.google.common.base.Predicate;

public final class NotFluidTankPredicate implements Predicate {
    public static final NotFluidTankPredicate INSTANCE = new NotFluidTankPredicate();

    @Override
    public final boolean apply(Object obj) {
        return ((TankItem) obj).type() != SensorType.FluidTank;
    }
}
