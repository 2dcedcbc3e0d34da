/*
 * Turns a TPMS profile model from the API into a Pair that holds its token as first and its id as
 * second; the shared INSTANCE is stateless, so one mapper serves every stream.
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import de.galtario.supersense.ng.services.network.ApiModels;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileModel;

import io.reactivex.functions.Function;

public final class ProfileTokenMapper implements Function {
    public static final ProfileTokenMapper INSTANCE = new ProfileTokenMapper();

    @Override
    public final Object apply(final Object o) {
        final ApiModels$TpmsProfileModel tpmsProfileModel = (ApiModels$TpmsProfileModel)o;
        return new Pair(tpmsProfileModel.getToken(), tpmsProfileModel.getId());
    }
}
