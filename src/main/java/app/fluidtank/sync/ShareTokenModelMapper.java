/*
 * Turns a share token returned by the server into a local ShareToken and links it to sensors and
 * devices in one Realm transaction. The pair given at construction holds sensor entries in first
 * and device entries in second. Each side is mapped through TankSensorExtractor or
 * DeviceFromPairFunction into an immutable list. SensorAssignAction then runs inside
 * executeTransaction on the Realm of the repository's settings, and the same token object is
 * returned for the next step in the chain.
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import app.tank.sensor.SensorAssignAction;
import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;

import de.galtario.supersense.ng.services.network.ApiModels$ShareTokenModel;

import java.util.Collection;
import java.util.Objects;

import io.reactivex.functions.Function;
import io.realm.RealmList;

public final class ShareTokenModelMapper implements Function {

  public final TpmsRepository repository;
  public final Pair pair;

  public ShareTokenModelMapper(TpmsRepository repository, Pair pair) {
    this.repository = repository;
    this.pair = pair;
  }

  @Override
  public Object apply(Object it) {
    TpmsRepository repository = this.repository;
    Pair pair = this.pair;
    ApiModels$ShareTokenModel tokenModel = (ApiModels$ShareTokenModel) it;
    Objects.requireNonNull(repository);
    com.google.common.collect.ImmutableList sensors = com.google.common.collect.FluentIterable.from((Collection) pair.first)
        .transform(TankSensorExtractor.INSTANCE)
        .toList();
    com.google.common.collect.ImmutableList devices = com.google.common.collect.FluentIterable.from((Collection) pair.second)
        .transform(DeviceFromPairFunction.INSTANCE)
        .toList();
    // Every scalar field comes from the server model, and the two RealmList arguments are created
    // empty here.
    ShareToken token = new ShareToken(
        tokenModel.getToken(),
        tokenModel.getId(),
        tokenModel.getName(),
        tokenModel.getCreatedAt(),
        tokenModel.getTimeToLive(),
        tokenModel.getPassword(),
        tokenModel.getWebUrl(),
        new RealmList(),
        new RealmList()
    );
    ((ShareTokenRepository) repository.settings).realm.executeTransaction(new SensorAssignAction(
        token,
        sensors,
        devices
    ));
    return token;
  }
}
