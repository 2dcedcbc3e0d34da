/*
 * Retrofit interface for the fluid-tanks resource: create a tank, list tanks filtered by device
 * and sensor, and patch one tank by id. Four of the methods send PATCH to the same path and differ
 * only in the body model and the return type.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$FluidTankIdModel;
import de.galtario.supersense.ng.services.network.ApiModels$FluidTankModel;
import de.galtario.supersense.ng.services.network.ApiModels$FluidTankSensorModel;
import de.galtario.supersense.ng.services.network.ApiModels$FluidTankUpdateModel;

import java.util.List;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FluidTankApi {
  /**
   * Returns a Retrofit Call rather than an Rx type, so nothing is sent until the caller executes
   * or enqueues it.
   */
  @retrofit2.http.PATCH("fluid-tanks/{id}")
  Call<okhttp3.ResponseBody> uploadFluidTankSensorLevel(
      @retrofit2.http.Path("id") String identifier,
      @retrofit2.http.Body ApiModels$FluidTankSensorModel request
  );

  /**
   * Posts a full tank model and yields only the id model of the created tank.
   */
  @retrofit2.http.POST("fluid-tanks")
  Single<ApiModels$FluidTankIdModel> createFluidTank(
      @retrofit2.http.Body ApiModels$FluidTankModel fluidTank
  );

  /**
   * Sends the update model as the PATCH body and completes without a value on success.
   */
  @retrofit2.http.PATCH("fluid-tanks/{id}")
  io.reactivex.Completable updateFluidTank(
      @retrofit2.http.Path("id") String id,
      @retrofit2.http.Body ApiModels$FluidTankUpdateModel fluidTank
  );

  @retrofit2.http.PATCH("fluid-tanks/{id}")
  io.reactivex.Completable updateFluidTankSensor(
      @retrofit2.http.Path("id") String id,
      @retrofit2.http.Body ApiModels$FluidTankSensorModel fluidTankSensor
  );

  /**
   * Lists tanks filtered by device id and sensor id, with page and per-page for paging. Retrofit
   * leaves out any filter or option passed as null.
   */
  @GET("fluid-tanks")
  Single<List<ApiModels$FluidTankModel>> fetchFluidTanks(
      @Query("filter[device_id]") String deviceId,
      @Query("filter[sensor_id]") String sensorId,
      @Query("page") int page,
      @Query("per-page") int perPage,
      @Query("fields") String fields,
      @Query("expand") String expand,
      @Query("sort") String sort
  );

  /**
   * The same request as updateFluidTankSensor, under the name TankSensorSettingsMapper uses.
   */
  @retrofit2.http.PATCH("fluid-tanks/{id}")
  io.reactivex.Completable updateSensor(
      @retrofit2.http.Path("id") String id,
      @retrofit2.http.Body ApiModels$FluidTankSensorModel fluidTankSensor
  );
}
