package app.tanks.list;

import com.google.common.base.Predicate;

/**
 * Accepts the tyre items of the share screen's list.
 */
public final class TireItemPredicate implements Predicate<TankItem> {
    public static final TireItemPredicate INSTANCE = new TireItemPredicate();

    @Override
    public boolean apply(TankItem item) {
        return item instanceof TirePressureSensorEntity;
    }
}
