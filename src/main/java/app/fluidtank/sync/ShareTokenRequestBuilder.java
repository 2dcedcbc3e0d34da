/*
 * Creates a share token for a pair of collections. Tank IDs come from the first collection through
 * SensorIdFromPairFunction, and TPMS IDs from the second through TankIdFromPairFunction. The
 * request combines these with the held builder's name, time to live and password. createShareToken
 * is subscribed on the repository's scheduler, and its result is mapped together with the original
 * pair through ShareTokenModelMapper.
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import de.galtario.supersense.ng.services.network.ApiModels$CreateShareTokenRequest;
import de.galtario.supersense.ng.services.network.ApiModels$ShareTokenModel;

import java.util.Collection;
import java.util.Objects;

import io.reactivex.functions.Function;

public final class ShareTokenRequestBuilder implements Function {
    public final ApiModels$CreateShareTokenRequest.CreateShareTokenRequestBuilder builder;
    public final TpmsRepository service;

    @Override
    public final Object apply(Object obj) {
        TpmsRepository tpmsRepository = this.service;
        ApiModels$CreateShareTokenRequest.CreateShareTokenRequestBuilder builder2 = this.builder;
        Pair pair = (Pair) obj;
        Objects.requireNonNull(tpmsRepository);
        // The held builder is reused and overwritten on each call. Name, time to live and password
        // stay as set beforehand, while both ID lists reflect only the latest pair.
        builder2.tankIds = com.google.common.collect.FluentIterable.from((Collection) pair.first).transform(SensorIdFromPairFunction.INSTANCE).toList();
        com.google.common.collect.ImmutableList tpmsIds = (com.google.common.collect.ImmutableList) (builder2.tpmsIds = com.google.common.collect.FluentIterable.from((Collection) pair.second).transform(TankIdFromPairFunction.INSTANCE).toList());
        ApiModels$CreateShareTokenRequest request = new ApiModels$CreateShareTokenRequest(builder2.name, builder2.timeToLive, builder2.password, builder2.tankIds, tpmsIds, null);
        return tpmsRepository.tankDao.createShareToken(request, null, ApiModels$ShareTokenModel.ExpandedFields).subscribeOn(tpmsRepository.scheduler).map(new ShareTokenModelMapper(tpmsRepository, pair));
    }

    public ShareTokenRequestBuilder(TpmsRepository tpmsRepository, ApiModels$CreateShareTokenRequest.CreateShareTokenRequestBuilder createShareTokenRequestBuilder) {
        this.service = tpmsRepository;
        this.builder = createShareTokenRequestBuilder;
    }
}
