package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$FluidTankModel;

/**
 * Logs the id of a fetched remote tank, then a completion line.
 */
public final class TankFetchedConsumer implements k.a.i0.e_2 {
    public static final TankFetchedConsumer INSTANCE = new TankFetchedConsumer();

    @Override
    public final void accept(Object o) {
        ApiModels$FluidTankModel fluidTank = (ApiModels$FluidTankModel) o;
        w.a.a_2.a("network").a("Fetched remote tank with ID: %s", fluidTank.getId());
        w.a.a_2.a("network").f("Fetched remote tank -- done");
    }
}
