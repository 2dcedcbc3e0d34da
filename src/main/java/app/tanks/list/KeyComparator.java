/*
 * Orders tire pressure sensor entities by their position field, handing that comparison to the
 * wrapped comparator, so sort direction and null handling come from it.
 */
package app.tanks.list;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final Comparator comparator;

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparator comparator = this.comparator;
        TirePressureSensorEntity first = (TirePressureSensorEntity) obj;
        TirePressureSensorEntity second = (TirePressureSensorEntity) obj2;
        return comparator.compare(first.position, second.position);
    }

    public KeyComparator(Comparator comparator) {
        this.comparator = comparator;
    }
}
