package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels;

import k.a.i0.e_2;

/**
 * Logs a fetched TPMS ID. Any input other than TpmsSensorIdModel fails the cast.
 */
public final class TpmsSyncSuccessLogger implements e_2 {

    public static final TpmsSyncSuccessLogger INSTANCE = new TpmsSyncSuccessLogger();

    @Override
    public final void accept(Object o) {
        final ApiModels.TpmsSensorIdModel id = (ApiModels.TpmsSensorIdModel) o;
        // The ID line and the completion line are logged at different levels.
        w.a.a_2.a("network").a("Fetched remote TPMS with ID: %s", id.getId());
        w.a.a_2.a("network").f("Fetched remote TPMS -- done");
    }
}
