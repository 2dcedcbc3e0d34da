package app.fluidtank.sync;

import b.i.j.b_2;

import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorDataModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorPositionRequest;

import java.util.Objects;

import app.tank.sensor.SensorType;

import k.a.i0.f_2;

import v.d_2;

public final class SensorUpdateRequester implements f_2 {
    public final TpmsRepository service;

    public SensorUpdateRequester(TpmsRepository tpmsRepository) {
        this.service = tpmsRepository;
    }

    @Override
    public final Object apply(Object obj) {
        d_2<s.i0> call;
        TpmsRepository tpmsRepository = this.service;
        b_2 pair = (b_2) obj;
        Objects.requireNonNull(tpmsRepository);
        SensorUpdate.Update update = (SensorUpdate.Update) pair.a;
        String str = (String) pair.b;
        // The tank type must be TirePressure before any request is built.
        e.g.a.c.a_2.f(update.device().getTankType() == SensorType.TirePressure);
        if (update instanceof SensorUpdate.DataUpdate) {
            SensorUpdate.DataUpdate dataUpdate = (SensorUpdate.DataUpdate) update;
            TpmsSensorApi tpmsSensorApi = tpmsRepository.positionDao;
            ApiModels$TpmsSensorDataModel.TpmsSensorDataModelBuilder builder = ApiModels$TpmsSensorDataModel.builder();
            builder.voltage = dataUpdate.voltage;
            // Pressure is sent as convert(0) and temperature in Celsius; voltage is copied
            // unchanged.
            builder.pressure = dataUpdate.pressure.convert(0);
            Double temperature = builder.temperature = dataUpdate.temperature.toCelsius();
            call = tpmsSensorApi.updateSensorData(str, new ApiModels$TpmsSensorDataModel(temperature, builder.pressure, builder.voltage, null));
        } else if (update instanceof SensorUpdate.PositionUpdate) {
            // Position updates go through positionDao too, to the same path as data updates.
            call = tpmsRepository.positionDao.updateSensorPosition(str, ApiModels$TpmsSensorPositionRequest.of(((SensorUpdate.PositionUpdate) update).position));
        } else {
            // Any Update subclass other than DataUpdate or PositionUpdate is rejected.
            throw new IllegalArgumentException("Unexpected value: " + update);
        }
        return call;
    }
}
