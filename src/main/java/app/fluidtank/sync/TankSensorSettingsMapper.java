/*
 * Turns a pair of sensor values and a remote tank id into the update call for that tank's sensor
 * data. Only the level and temperature values are sent, and the result is whatever
 * sensorDao.updateSensor returns.
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import de.galtario.supersense.ng.services.network.ApiModels$FluidTankSensorModel;

import io.reactivex.functions.Function;

public final class TankSensorSettingsMapper implements Function {
    public final TpmsRepository repository;

    @Override
    public final Object apply(Object o) {
        TpmsRepository repository = this.repository;
        Pair pair = (Pair) o;
        SensorPublisher.SensorValueParams sensorValues = (SensorPublisher.SensorValueParams) pair.first;
        String tankId = (String) pair.second;
        ApiModels$FluidTankSensorModel sensor = ApiModels$FluidTankSensorModel.of(sensorValues.levelValue, sensorValues.temperatureValue);
        return repository.sensorDao.updateSensor(tankId, sensor);
    }

    public TankSensorSettingsMapper(TpmsRepository repository) {
        this.repository = repository;
    }
}
