/*
 * Resolves the remote id of a TPMS sensor as a reactive chain. tpmsApi.findSensors is queried by
 * name and address, and the first element, if there is one, is logged and mapped to its id. An
 * empty result switches to a Single deferred over TpmsSensorCreateCallable, so that callable runs
 * only when the search finds nothing. The resulting id is observed on the service scheduler and
 * handed to TirePressureSyncConsumer along with the tank record.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorIdModel;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class CreateRemoteTpmsTask implements Callable {

  public final TpmsSyncDependencies service;
  public final String name;
  public final String address;
  public final TankRecord tank;

  public CreateRemoteTpmsTask(TpmsSyncDependencies service, String name, String address, TankRecord tank) {
    this.service = service;
    this.name = name;
    this.address = address;
    this.tank = tank;
  }

  @Override
  public Object call() {
    TpmsSyncDependencies service = this.service;
    String name = this.name;
    String address = this.address;
    TankRecord tank = this.tank;
    io.reactivex.Maybe tpmsId = service.tpmsApi.findSensors(name, address, 1, 1, null, null, null)
        .flatMapMaybe(FirstElementMaybe.INSTANCE)
        .doOnSuccess(TpmsSyncSuccessLogger.INSTANCE)
        .map(sensor -> ((ApiModels$TpmsSensorIdModel) sensor).getId());
    // create the TPMS sensor remotely when none was found
    return tpmsId
        .switchIfEmpty(Single.defer(new TpmsSensorCreateCallable(service, name, address)))
        .observeOn(service.scheduler)
        .doOnSuccess(new TirePressureSyncConsumer(service, tank));
  }
}
