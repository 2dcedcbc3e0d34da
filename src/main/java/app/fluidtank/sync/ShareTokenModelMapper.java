package app.fluidtank.sync;

import b.i.j.b_2;

import app.tank.sensor.SensorAssignAction;
import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;

import de.galtario.supersense.ng.services.network.ApiModels$ShareTokenModel;

import java.util.Collection;
import java.util.Objects;

import k.a.i0.f_2;
import app.sensor.proxy.c0;

/**
 * Builds a ShareToken from the API model and passes it to the local store together with the pair's
 * sensors and devices.
 */
public final class ShareTokenModelMapper implements f_2 {

  public final TpmsRepository repository;
  public final b_2 pair;

  public ShareTokenModelMapper(TpmsRepository repository, b_2 pair) {
    this.repository = repository;
    this.pair = pair;
  }

  @Override
  public Object apply(Object it) {
    TpmsRepository repository = this.repository;
    b_2 pair = this.pair;
    ApiModels$ShareTokenModel tokenModel = (ApiModels$ShareTokenModel) it;
    Objects.requireNonNull(repository);
    // pair.a must hold the tank sensors and pair.b the device entries, since both are cast to
    // Collection.
    e.g.b.c.w_2 sensors = e.g.b.c.r_2.k((Collection) pair.a)
        .t(TankSensorExtractor.INSTANCE)
        .p();
    e.g.b.c.w_2 devices = e.g.b.c.r_2.k((Collection) pair.b)
        .t(DeviceFromPairFunction.INSTANCE)
        .p();
    // Argument order must follow the constructor: token, id, name, creation time, time to live,
    // password, web URL.
    ShareToken token = new ShareToken(
        tokenModel.getToken(),
        tokenModel.getId(),
        tokenModel.getName(),
        tokenModel.getCreatedAt(),
        tokenModel.getTimeToLive(),
        tokenModel.getPassword(),
        tokenModel.getWebUrl(),
        new c0(),
        new c0()
    );
    ((ShareTokenRepository) repository.settings).realm.d0(new SensorAssignAction(
        token,
        sensors,
        devices
    ));
    // The token is returned only after the assign action has been handed to the store.
    return token;
  }
}
