package app.fluidtank.sync;

import b.i.j.b_2;

import de.galtario.supersense.ng.services.network.ApiModels$CreateShareTokenRequest;
import de.galtario.supersense.ng.services.network.ApiModels$ShareTokenModel;

import java.util.Collection;
import java.util.Objects;

import k.a.i0.f_2;

/**
 * The builder is shared: tankIds and tpmsIds are overwritten on every call, while name, timeToLive
 * and password carry over unchanged.
 */
public final class ShareTokenRequestBuilder implements f_2 {
    public final ApiModels$CreateShareTokenRequest.CreateShareTokenRequestBuilder builder;
    public final TpmsRepository service;

    @Override
    public final Object apply(Object obj) {
        TpmsRepository tpmsRepository = this.service;
        ApiModels$CreateShareTokenRequest.CreateShareTokenRequestBuilder builder2 = this.builder;
        b_2 pair = (b_2) obj;
        Objects.requireNonNull(tpmsRepository);
        // pair.a feeds tankIds and pair.b feeds tpmsIds.
        builder2.tankIds = e.g.b.c.r_2.k((Collection) pair.a).t(SensorIdFromPairFunction.INSTANCE).p();
        e.g.b.c.w_2 tpmsIds = (e.g.b.c.w_2) (builder2.tpmsIds = e.g.b.c.r_2.k((Collection) pair.b).t(TankIdFromPairFunction.INSTANCE).p());
        // The request is built directly with the constructor, with null as the last argument.
        ApiModels$CreateShareTokenRequest request = new ApiModels$CreateShareTokenRequest(builder2.name, builder2.timeToLive, builder2.password, builder2.tankIds, tpmsIds, null);
        // The original pair is handed to ShareTokenModelMapper along with the created token.
        return tpmsRepository.tankDao.createShareToken(request, null, ApiModels$ShareTokenModel.ExpandedFields).p(tpmsRepository.scheduler).o(new ShareTokenModelMapper(tpmsRepository, pair));
    }

    public ShareTokenRequestBuilder(TpmsRepository tpmsRepository, ApiModels$CreateShareTokenRequest.CreateShareTokenRequestBuilder createShareTokenRequestBuilder) {
        this.service = tpmsRepository;
        this.builder = createShareTokenRequestBuilder;
    }
}
