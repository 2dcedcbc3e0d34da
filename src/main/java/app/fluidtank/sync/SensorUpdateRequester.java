/*
 * Turns a pair of update and remote sensor ID into a Retrofit Call that PATCHes tpms-sensors/{id}.
 * A data update sends voltage, converted pressure and Celsius temperature, and a position update
 * sends the new position. The Call is only built here and not executed, so the caller decides when
 * and how to run it.
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorDataModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorPositionRequest;

import java.util.Objects;

import app.tank.sensor.SensorType;

import io.reactivex.functions.Function;

import retrofit2.Call;

public final class SensorUpdateRequester implements Function {
    public final TpmsRepository service;

    public SensorUpdateRequester(TpmsRepository tpmsRepository) {
        this.service = tpmsRepository;
    }

    @Override
    public final Object apply(Object obj) {
        Call<okhttp3.ResponseBody> call;
        TpmsRepository tpmsRepository = this.service;
        Pair pair = (Pair) obj;
        Objects.requireNonNull(tpmsRepository);
        SensorUpdate.Update update = (SensorUpdate.Update) pair.first;
        // pair.second is the remote sensor ID placed in the request path.
        String str = (String) pair.second;
        // Only tire-pressure records are accepted. Any other tank type fails with
        // IllegalArgumentException before a request is built.
        com.google.common.base.Preconditions.checkArgument(update.device().getTankType() == SensorType.TirePressure);
        if (update instanceof SensorUpdate.DataUpdate) {
            SensorUpdate.DataUpdate dataUpdate = (SensorUpdate.DataUpdate) update;
            TpmsSensorApi tpmsSensorApi = tpmsRepository.positionDao;
            ApiModels$TpmsSensorDataModel.TpmsSensorDataModelBuilder builder = ApiModels$TpmsSensorDataModel.builder();
            builder.voltage = dataUpdate.voltage;
            builder.pressure = dataUpdate.pressure.convert(0);
            Double temperature = builder.temperature = dataUpdate.temperature.toCelsius();
            // The model is built directly from the builder's fields, with temperature first and
            // null as the trailing argument.
            call = tpmsSensorApi.updateSensorData(str, new ApiModels$TpmsSensorDataModel(temperature, builder.pressure, builder.voltage, null));
        } else if (update instanceof SensorUpdate.PositionUpdate) {
            call = tpmsRepository.positionDao.updateSensorPosition(str, ApiModels$TpmsSensorPositionRequest.of(((SensorUpdate.PositionUpdate) update).position));
        } else {
            // Any other Update subclass is rejected here, so a new subclass needs its own branch.
            throw new IllegalArgumentException("Unexpected value: " + update);
        }
        return call;
    }
}
