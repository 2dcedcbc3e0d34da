package app.fluidtank.sync;

import b.i.j.b_2;

import de.galtario.supersense.ng.services.network.ApiModels;

import k.a.i0.f_2;

/**
 * Builds a pair with the token first and the id second. Consumers read a as the token and b as the
 * id.
 */
public final class ProfileTokenMapper implements f_2 {
    public static final ProfileTokenMapper INSTANCE = new ProfileTokenMapper();

    @Override
    public final Object apply(final Object o) {
        final ApiModels.TpmsProfileModel tpmsProfileModel = (ApiModels.TpmsProfileModel)o;
        return new b_2(tpmsProfileModel.getToken(), tpmsProfileModel.getId());
    }
}
