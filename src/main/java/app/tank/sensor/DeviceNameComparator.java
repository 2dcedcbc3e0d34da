/*
 * Comparator ordering DeviceTankSensor objects by deviceName() through its compareTo; it holds no
 * state, so the single INSTANCE can be shared.
 */
package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Comparator;

public final class DeviceNameComparator implements Comparator<DeviceTankSensor> {
    public static final DeviceNameComparator INSTANCE = new DeviceNameComparator();

    @Override
    public int compare(DeviceTankSensor o1, DeviceTankSensor o2) {
        return o1.deviceName().compareTo(o2.deviceName());
    }
}
