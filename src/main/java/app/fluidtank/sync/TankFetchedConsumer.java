/*
 * Logs a fetched remote tank under the "network" tag in two steps: its id at debug level, then a
 * done marker at info level. fetchTank passes each tank it finds here.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$FluidTankModel;

public final class TankFetchedConsumer implements io.reactivex.functions.Consumer {
    public static final TankFetchedConsumer INSTANCE = new TankFetchedConsumer();

    @Override
    public final void accept(Object o) {
        ApiModels$FluidTankModel fluidTank = (ApiModels$FluidTankModel) o;
        timber.log.Timber.tag("network").d("Fetched remote tank with ID: %s", fluidTank.getId());
        timber.log.Timber.tag("network").i("Fetched remote tank -- done");
    }
}
