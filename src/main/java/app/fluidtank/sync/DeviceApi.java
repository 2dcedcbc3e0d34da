package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$DeviceIdModel;
import de.galtario.supersense.ng.services.network.ApiModels$DeviceModel;

import java.util.List;

import k.a.y;

import v.c0.f_2;
import v.c0.t_2;

public interface DeviceApi {
  /**
   * Name and address are sent as filter[name] and filter[address]; page and per-page select the
   * result window.
   */
  @f_2("devices")
  y<List<ApiModels$DeviceModel>> fetchDevices(
    @t_2("filter[name]") String name,
    @t_2("filter[address]") String address,
    @t_2("page") int page,
    @t_2("per-page") int perPage,
    @t_2("fields") String fields,
    @t_2("expand") String expand,
    @t_2("sort") String sort
  );

  @v.c0.o_2("devices")
  y<ApiModels$DeviceIdModel> createDevice(
      @v.c0.a_2 ApiModels$DeviceModel deviceModel
  );
}
