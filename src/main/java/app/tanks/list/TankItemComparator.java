package app.tanks.list;

import java.util.Comparator;

/**
 * The order of the share screen's items: tank items first (in the order they come), then the tyre
 * items by the given comparator of tyre items.
 */
public final class TankItemComparator implements Comparator<TankItem> {
    public final Comparator tireComparator;

    public TankItemComparator(Comparator tireComparator) {
        this.tireComparator = tireComparator;
    }

    @Override
    public int compare(TankItem first, TankItem second) {
        boolean firstTire = first instanceof TirePressureSensorEntity;
        boolean secondTire = second instanceof TirePressureSensorEntity;
        if (firstTire && secondTire) {
            return tireComparator.compare(first, second);
        }
        return Boolean.compare(firstTire, secondTire);
    }
}
