/*
 * Guava function that converts a TankSensorData into SensorValueParams. It copies the sensor,
 * level and temperature into the new params, with null as the last argument.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import com.google.common.base.Function;

public final class SensorTupleMapper implements Function {
    public final TankRemoteService.SensorValueParams.SensorValueParamsBuilder builder;

    @Override
    public final Object apply(Object obj) {
        TankRemoteService.SensorValueParams.SensorValueParamsBuilder sensorValueParamsBuilder = this.builder;
        FluidTankSyncService.TankSensorData tankSensorData = (FluidTankSyncService.TankSensorData) obj;
        // Each chained assignment writes the held builder and a local at once. The builder lives
        // as long as this mapper, so after each call it keeps the values from the latest
        // conversion.
        DeviceTankSensor sensor = sensorValueParamsBuilder.tankSensor = tankSensorData.sensor;
        int levelValue = sensorValueParamsBuilder.levelValue = tankSensorData.levelValue;
        Integer temperatureValue = sensorValueParamsBuilder.temperatureValue = tankSensorData.temperatureValue;
        return new TankRemoteService.SensorValueParams(sensor, levelValue, temperatureValue, null);
    }

    public SensorTupleMapper(TankRemoteService.SensorValueParams.SensorValueParamsBuilder sensorValueParamsBuilder) {
        this.builder = sensorValueParamsBuilder;
    }
}
