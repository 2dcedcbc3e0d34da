package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$CreateTpmsSensorRequest;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorDataModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorIdModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorPositionRequest;

import java.util.List;

import v.c0.f_2;
import v.c0.t_2;
import v.d_2;

public interface TpmsSensorApi {
    /**
     * Four methods share this path; the body model decides whether data or position is sent.
     */
    @v.c0.n_2("tpms-sensors/{id}")
    k.a.a_2 updateSensorPositionAsync(@v.c0.s_2("id") String str, @v.c0.a_2 ApiModels$TpmsSensorPositionRequest apiModels$TpmsSensorPositionRequest);

    @v.c0.o_2("tpms-sensors")
    k.a.y<ApiModels$TpmsSensorIdModel> createSensor(@v.c0.a_2 ApiModels$CreateTpmsSensorRequest apiModels$CreateTpmsSensorRequest);

    /**
     * Argument order matters: device id, profile id, page, per-page, fields, expand, sort.
     */
    @f_2("tpms-sensors")
    k.a.y<List<ApiModels$TpmsSensorIdModel>> fetchSensors(@t_2("filter[device_id]") String str, @t_2("filter[profile_id]") String str2, @t_2("page") int i, @t_2("per-page") int i2, @t_2("fields") String str3, @t_2("expand") String str4, @t_2("sort") String str5);

    /**
     * The blocking and async variants send the same body to the same path.
     */
    @v.c0.n_2("tpms-sensors/{id}")
    d_2<s.i0> updateSensorData(@v.c0.s_2("id") String str, @v.c0.a_2 ApiModels$TpmsSensorDataModel apiModels$TpmsSensorDataModel);

    @v.c0.n_2("tpms-sensors/{id}")
    k.a.a_2 updateSensorDataAsync(@v.c0.s_2("id") String str, @v.c0.a_2 ApiModels$TpmsSensorDataModel apiModels$TpmsSensorDataModel);

    @v.c0.n_2("tpms-sensors/{id}")
    d_2<s.i0> updateSensorPosition(@v.c0.s_2("id") String str, @v.c0.a_2 ApiModels$TpmsSensorPositionRequest apiModels$TpmsSensorPositionRequest);
}
