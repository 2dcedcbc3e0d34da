package app.fluidtank.sync;

import b.i.j.b_2;

import de.galtario.supersense.ng.services.network.ApiModels$FluidTankSensorModel;

import k.a.i0.f_2;

/**
 * Takes a pair of sensor values and a remote tank id. It sends the level and temperature readings
 * to that tank's sensor endpoint.
 */
public final class TankSensorSettingsMapper implements f_2 {
    public final TpmsRepository repository;

    @Override
    public final Object apply(Object o) {
        TpmsRepository repository = this.repository;
        b_2 pair = (b_2) o;
        SensorPublisher.SensorValueParams sensorValues = (SensorPublisher.SensorValueParams) pair.a;
        String tankId = (String) pair.b;
        // Only the level and temperature of the sensor values go into the request.
        ApiModels$FluidTankSensorModel sensor = ApiModels$FluidTankSensorModel.of(sensorValues.levelValue, sensorValues.temperatureValue);
        return repository.sensorDao.updateSensor(tankId, sensor);
    }

    public TankSensorSettingsMapper(TpmsRepository repository) {
        this.repository = repository;
    }
}
