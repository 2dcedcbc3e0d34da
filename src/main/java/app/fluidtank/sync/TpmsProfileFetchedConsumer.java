package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileModel;

/**
 * Logs the id of a fetched remote TPMS profile, then a completion line.
 */
public final class TpmsProfileFetchedConsumer implements k.a.i0.e_2 {
    public static final TpmsProfileFetchedConsumer INSTANCE = new TpmsProfileFetchedConsumer();

    @Override
    public final void accept(Object o) {
        ApiModels$TpmsProfileModel token = (ApiModels$TpmsProfileModel) o;
        w.a.a_2.a("network").a("Fetched remote TPMS profile with ID: %s", token.getId());
        w.a.a_2.a("network").f("Fetched remote TPMS profile -- done");
    }
}
