/*
 * Groups upstream items by the key from ResponseDataExtractor and maps each group to a Single with
 * SingleOptionalMapper. It keeps the results that ProfileKnownPredicate accepts and collects them
 * into a list, emitted once upstream completes.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Function;

public final class TpmsProfileSyncFunction implements Function {
    public final FluidTankSyncService service;

    @Override
    public final Object apply(Object o) {
        FluidTankSyncService service = this.service;
        io.reactivex.Observable upstream = (io.reactivex.Observable) o;
        return upstream.groupBy(ResponseDataExtractor.INSTANCE).flatMapSingle(SingleOptionalMapper.INSTANCE).filter(new ProfileKnownPredicate(service)).toList();
    }

    public TpmsProfileSyncFunction(FluidTankSyncService service) {
        this.service = service;
    }
}
