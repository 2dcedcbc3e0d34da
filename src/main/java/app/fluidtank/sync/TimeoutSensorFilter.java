/*
 * Throttles each group of sensor readings and publishes them one at a time through TankSensorSync.
 */
package app.fluidtank.sync;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

public final class TimeoutSensorFilter implements Function {

    public final FluidTankSyncService service;

    public TimeoutSensorFilter(FluidTankSyncService service) {
        this.service = service;
    }

    @Override
    public final Object apply(Object flow) {
        final io.reactivex.Observable group = (GroupedObservable) flow;
        // sample keeps only the newest reading per 5 s window, e.g. readings at 1 s and 4 s send
        // just the 4 s one. takeWhile ends the group at the first reading that is not a key of
        // lastReadings.
        return group.sample(5L, TimeUnit.SECONDS)
                .takeWhile(service.lastReadings::containsKey)
                .concatMapCompletable(new TankSensorSync(service));
    }
}
