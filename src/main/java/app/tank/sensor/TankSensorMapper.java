/*
 * Guava function that turns a SensorTankEntry into a DeviceTankSensor built from its first related
 * tank and its own sensor index.
 */
package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

public final class TankSensorMapper implements com.google.common.base.Function
{
    public static final TankSensorMapper INSTANCE = new TankSensorMapper();

    @Override
    public final Object apply(Object it)
    {
        SensorTankEntry sensor = (SensorTankEntry) it;
        // first(null) yields null instead of throwing when the entry has no related tank.
        TankModel tank = (TankModel) sensor.getRelated().first(null);
        int sensorIndex = sensor.getTankSensor();

        return DeviceTankSensor.of(tank, sensorIndex);
    }
}
