/*
 * Comparator ordering DeviceTankSensor objects by identifier() through its compareTo; it holds no
 * state, so the single INSTANCE can be shared.
 */
package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Comparator;

public final class IdentifierComparator implements Comparator<DeviceTankSensor> {
    public static final IdentifierComparator INSTANCE = new IdentifierComparator();

    @Override
    public int compare(DeviceTankSensor o1, DeviceTankSensor o2) {
        return o1.identifier().compareTo(o2.identifier());
    }
}
