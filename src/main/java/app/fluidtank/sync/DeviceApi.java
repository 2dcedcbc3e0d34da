/*
 * Retrofit interface for listing devices with filters and paging, and for creating one.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$DeviceIdModel;
import de.galtario.supersense.ng.services.network.ApiModels$DeviceModel;

import java.util.List;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceApi {
  /**
   * Filters by device name and address; page and per-page select one slice, while fields, expand
   * and sort pass straight through. Retrofit leaves out any query parameter whose value is null.
   */
  @GET("devices")
  Single<List<ApiModels$DeviceModel>> fetchDevices(
    @Query("filter[name]") String name,
    @Query("filter[address]") String address,
    @Query("page") int page,
    @Query("per-page") int perPage,
    @Query("fields") String fields,
    @Query("expand") String expand,
    @Query("sort") String sort
  );

  /**
   * Posts the full device model and yields only the id model of the created device.
   */
  @retrofit2.http.POST("devices")
  Single<ApiModels$DeviceIdModel> createDevice(
      @retrofit2.http.Body ApiModels$DeviceModel deviceModel
  );
}
