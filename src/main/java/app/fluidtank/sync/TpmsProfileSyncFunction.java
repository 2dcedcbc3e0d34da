package app.fluidtank.sync;

import k.a.i0.f_2;

/**
 * Extracts the response data, unwraps the single optional, and keeps only items whose sensor
 * already has an entry in lastReadings.
 */
public final class TpmsProfileSyncFunction implements f_2 {
    public final FluidTankSyncService service;

    @Override
    public final Object apply(Object o) {
        FluidTankSyncService service = this.service;
        k.a.r_2 upstream = (k.a.r_2) o;
        return upstream.z(ResponseDataExtractor.INSTANCE).w(SingleOptionalMapper.INSTANCE).s(new ProfileKnownPredicate(service)).U();
    }

    public TpmsProfileSyncFunction(FluidTankSyncService service) {
        this.service = service;
    }
}
