/*
 * Logs a fetched remote TPMS profile under the "network" tag: its id at debug level, then a done
 * marker at info level. fetchTpmsProfile hands each profile it fetches here.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileModel;

public final class TpmsProfileFetchedConsumer implements io.reactivex.functions.Consumer {
    public static final TpmsProfileFetchedConsumer INSTANCE = new TpmsProfileFetchedConsumer();

    @Override
    public final void accept(Object o) {
        ApiModels$TpmsProfileModel token = (ApiModels$TpmsProfileModel) o;
        timber.log.Timber.tag("network").d("Fetched remote TPMS profile with ID: %s", token.getId());
        timber.log.Timber.tag("network").i("Fetched remote TPMS profile -- done");
    }
}
