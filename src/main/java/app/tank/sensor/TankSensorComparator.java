/*
 * Orders DeviceTankSensor objects by ascending tankSensor() number; Integer.compare avoids the
 * overflow a subtraction could give for values far apart.
 */
package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Comparator;

public final class TankSensorComparator implements Comparator<DeviceTankSensor> {
    public static final TankSensorComparator INSTANCE = new TankSensorComparator();
    
    @Override
    public int compare(DeviceTankSensor o1, DeviceTankSensor o2) {
        return Integer.compare(o1.tankSensor(), o2.tankSensor());
    }
}
