/*
 * Turns a batch of (update, remote id) pairs into one Completable that publishes them. Several
 * pairs go out together in one multipart request. A single pair becomes a data or position call on
 * positionDao, chosen by its update type. Each path logs when it completes.
 */
package app.fluidtank.sync;

import app.tank.sensor.SensorType;

import androidx.core.util.Pair;

import de.galtario.supersense.ng.services.network.ApiModels;

import java.util.List;

import io.reactivex.functions.Function;

import okhttp3.MultipartBody;

public final class TpmsSyncMapper implements Function {

    public final TpmsRepository service;

    public TpmsSyncMapper(TpmsRepository service) {
        this.service = service;
    }

    @Override
    public final Object apply(Object o) {
        final List pairs = (List) o;
        // Batch path: SensorUpdateRequester turns each pair into a request part, LevelCombiner
        // adds the parts to one builder, and TokenIdMapper's Maybe is reduced to completion or
        // error.
        if (pairs.size() > 1) {
            // Several updates are combined into one request.
            final io.reactivex.Observable getIds = io.reactivex.Observable.fromIterable(pairs)
                    .map(new SensorUpdateRequester(service));
            // A new builder is made on each apply call; MIXED sets the multipart/mixed content
            // type.
            final MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.MIXED);
            final io.reactivex.Maybe tokenIds = getIds.collectInto(builder, new LevelCombiner(service))
                    .flatMapMaybe(new TokenIdMapper(service));
            return tokenIds.ignoreElement()
                    .doOnComplete(new DevicesPublishedLogger(pairs));
        }
        // Reached when the batch check fails. An empty list makes getOnlyElement throw
        // NoSuchElementException here, before any Completable exists.
        final Pair pair = (Pair) com.google.common.collect.Iterables.getOnlyElement(pairs);
        final SensorUpdate.Update update = (SensorUpdate.Update) pair.first;
        final String identifier = (String) pair.second;
        // Any device that is not a tire-pressure tank throws IllegalArgumentException here, during
        // apply, rather than as a Completable error.
        com.google.common.base.Preconditions.checkArgument(update.device().getTankType() == SensorType.TirePressure);
        if (update instanceof SensorUpdate.DataUpdate) {
            final SensorUpdate.DataUpdate data = (SensorUpdate.DataUpdate) update;
            // Voltage is sent as given, pressure after convert(0) and temperature in Celsius.
            return service.positionDao.updateSensorDataAsync(identifier, de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorDataModel
                            .builder()
                            .voltage(data.voltage)
                            .pressure(data.pressure.convert(0))
                            .temperature(data.temperature.toCelsius())
                            .build())
                    .doOnComplete(new TpmsPublishedLogger(data));
        } else if (update instanceof SensorUpdate.PositionUpdate) {
            final SensorUpdate.PositionUpdate position = (SensorUpdate.PositionUpdate) update;
            return service.positionDao.updateSensorPositionAsync(identifier,
                            de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorPositionRequest.of(position.position))
                    .doOnComplete(new PublishLogAction(position));
        }
        // An update of neither subtype does not throw; the returned Completable fails with
        // IllegalArgumentException once subscribed.
        return io.reactivex.Completable.error(new IllegalArgumentException("Unexpected value: " + update));
    }
}
