package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$FluidTankIdModel;
import de.galtario.supersense.ng.services.network.ApiModels$FluidTankModel;
import de.galtario.supersense.ng.services.network.ApiModels$FluidTankSensorModel;
import de.galtario.supersense.ng.services.network.ApiModels$FluidTankUpdateModel;

import java.util.List;

import k.a.y;

import v.c0.f_2;
import v.c0.t_2;
import v.d_2;

/**
 * uploadFluidTankSensorLevel, updateFluidTank and updateFluidTankSensor all hit fluid-tanks/{id};
 * only the body type and the return type differ.
 */
public interface FluidTankApi {
  @v.c0.n_2("fluid-tanks/{id}")
  d_2<s.i0> uploadFluidTankSensorLevel(
      @v.c0.s_2("id") String identifier,
      @v.c0.a_2 ApiModels$FluidTankSensorModel request
  );

  @v.c0.o_2("fluid-tanks")
  y<ApiModels$FluidTankIdModel> createFluidTank(
      @v.c0.a_2 ApiModels$FluidTankModel fluidTank
  );

  @v.c0.n_2("fluid-tanks/{id}")
  k.a.a_2 updateFluidTank(
      @v.c0.s_2("id") String id,
      @v.c0.a_2 ApiModels$FluidTankUpdateModel fluidTank
  );

  @v.c0.n_2("fluid-tanks/{id}")
  k.a.a_2 updateFluidTankSensor(
      @v.c0.s_2("id") String id,
      @v.c0.a_2 ApiModels$FluidTankSensorModel fluidTankSensor
  );

  /**
   * Filters by device and sensor ID; page and per-page bound how many tanks come back.
   */
  @f_2("fluid-tanks")
  y<List<ApiModels$FluidTankModel>> fetchFluidTanks(
      @t_2("filter[device_id]") String deviceId,
      @t_2("filter[sensor_id]") String sensorId,
      @t_2("page") int page,
      @t_2("per-page") int perPage,
      @t_2("fields") String fields,
      @t_2("expand") String expand,
      @t_2("sort") String sort
  );
}
