/*
 * Success callback that logs the id of a fetched remote TPMS sensor at debug level, then an info
 * line marking the fetch as done; a value of any other type fails the cast.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsSensorIdModel;

import io.reactivex.functions.Consumer;

public final class TpmsSyncSuccessLogger implements Consumer {

    public static final TpmsSyncSuccessLogger INSTANCE = new TpmsSyncSuccessLogger();

    @Override
    public final void accept(Object o) {
        final ApiModels$TpmsSensorIdModel id = (ApiModels$TpmsSensorIdModel) o;
        timber.log.Timber.tag("network").d("Fetched remote TPMS with ID: %s", id.getId());
        timber.log.Timber.tag("network").i("Fetched remote TPMS -- done");
    }
}
