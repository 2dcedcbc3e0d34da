/*
 * Orders list items first by the declaration order of their sensor type, then within one type by a
 * rule that depends on that type.
 */
package app.tanks.list;

import java.util.Comparator;

public final class SensorOrderComparator implements Comparator {
    public final Comparator comparator;

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparator comparator = this.comparator;
        TankItem first = (TankItem) obj;
        TankItem second = (TankItem) obj2;
        int compareTo;
        if (first.type() != second.type()) {
            // Items of different types compare by enum order alone, so the type declared earlier
            // always comes first, whatever the titles are.
            compareTo = first.type().compareTo(second.type());
        } else {
            // Same type: tanks sort by title, tire pressure sensors by the wrapped comparator
            int ordinal = first.type().ordinal();
            if (ordinal != 0) {
                // Ordinal 1 is compared with the wrapped comparator, and any ordinal other than 0
                // or 1 makes the two items compare as equal.
                compareTo = ordinal != 1 ? 0 : comparator.compare((TirePressureSensorEntity) first, (TirePressureSensorEntity) second);
            } else {
                TankSensorItem firstTank = (TankSensorItem) first;
                TankSensorItem secondTank = (TankSensorItem) second;
                // Titles are identifier, slash, tank sensor, and are compared character by
                // character: "A/9" sorts before "B/1", and "B/10" before "B/2".
                compareTo = firstTank.getTitle().compareTo(secondTank.getTitle());
            }
        }
        return compareTo;
    }

    public SensorOrderComparator(Comparator comparator) {
        this.comparator = comparator;
    }
}
