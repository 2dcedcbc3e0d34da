/*
 * Retrofit interface for TPMS sensors at tpms-sensors: POST creates a sensor, GET lists sensors
 * filtered by device and profile ID, and several PATCH methods target the same per-ID path. Data
 * and position updates each exist in two forms. One returns a raw Call that the caller must
 * execute or enqueue itself. The other returns a Completable that sends the request when
 * subscribed.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$CreateTpmsSensorRequest;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorDataModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorIdModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorPositionRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TpmsSensorApi {
    /**
     * Same path and body type as updateSensorPosition; only the return type differs.
     */
    @retrofit2.http.PATCH("tpms-sensors/{id}")
    io.reactivex.Completable updateSensorPositionAsync(@retrofit2.http.Path("id") String str, @retrofit2.http.Body ApiModels$TpmsSensorPositionRequest apiModels$TpmsSensorPositionRequest);

    @retrofit2.http.POST("tpms-sensors")
    io.reactivex.Single<ApiModels$TpmsSensorIdModel> createSensor(@retrofit2.http.Body ApiModels$CreateTpmsSensorRequest apiModels$CreateTpmsSensorRequest);

    /**
     * page and per-page are primitive ints, so both are always sent. The String filters may be
     * null, and Retrofit then leaves them out.
     */
    @GET("tpms-sensors")
    io.reactivex.Single<List<ApiModels$TpmsSensorIdModel>> fetchSensors(@Query("filter[device_id]") String str, @Query("filter[profile_id]") String str2, @Query("page") int i, @Query("per-page") int i2, @Query("fields") String str3, @Query("expand") String str4, @Query("sort") String str5);

    /**
     * Returns a Call with the raw ResponseBody. SensorUpdateRequester builds requests in this
     * form.
     */
    @retrofit2.http.PATCH("tpms-sensors/{id}")
    Call<okhttp3.ResponseBody> updateSensorData(@retrofit2.http.Path("id") String str, @retrofit2.http.Body ApiModels$TpmsSensorDataModel apiModels$TpmsSensorDataModel);

    @retrofit2.http.PATCH("tpms-sensors/{id}")
    io.reactivex.Completable updateSensorDataAsync(@retrofit2.http.Path("id") String str, @retrofit2.http.Body ApiModels$TpmsSensorDataModel apiModels$TpmsSensorDataModel);

    @retrofit2.http.PATCH("tpms-sensors/{id}")
    Call<okhttp3.ResponseBody> updateSensorPosition(@retrofit2.http.Path("id") String str, @retrofit2.http.Body ApiModels$TpmsSensorPositionRequest apiModels$TpmsSensorPositionRequest);

    /**
     * The same request as fetchSensors, under the name CreateRemoteTpmsTask uses.
     */
    @GET("tpms-sensors")
    io.reactivex.Single<List<ApiModels$TpmsSensorIdModel>> findSensors(@Query("filter[device_id]") String deviceId, @Query("filter[profile_id]") String profileId, @Query("page") int page, @Query("per-page") int perPage, @Query("fields") String fields, @Query("expand") String expand, @Query("sort") String sort);
}
