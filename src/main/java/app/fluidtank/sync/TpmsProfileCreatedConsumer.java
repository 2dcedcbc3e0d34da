/*
 * Logs a created remote TPMS profile under the "network" tag: the id from the returned token model
 * at debug level, then a done marker at info level. Input of any other type fails the cast.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileTokenModel;

public final class TpmsProfileCreatedConsumer implements io.reactivex.functions.Consumer {
    public static final TpmsProfileCreatedConsumer INSTANCE = new TpmsProfileCreatedConsumer();

    @Override
    public final void accept(Object o) {
        ApiModels$TpmsProfileTokenModel token = (ApiModels$TpmsProfileTokenModel) o;
        timber.log.Timber.tag("network").d("Created remote TPMS profile with ID: %s", token.getId());
        timber.log.Timber.tag("network").i("Created remote TPMS profile -- done");
    }
}
