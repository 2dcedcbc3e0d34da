package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileTokenModel;

/**
 * Logs the id of the newly created remote TPMS profile, then a completion line.
 */
public final class TpmsProfileCreatedConsumer implements k.a.i0.e_2 {
    public static final TpmsProfileCreatedConsumer INSTANCE = new TpmsProfileCreatedConsumer();

    @Override
    public final void accept(Object o) {
        ApiModels$TpmsProfileTokenModel token = (ApiModels$TpmsProfileTokenModel) o;
        w.a.a_2.a("network").a("Created remote TPMS profile with ID: %s", token.getId());
        w.a.a_2.a("network").f("Created remote TPMS profile -- done");
    }
}
