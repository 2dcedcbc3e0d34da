/*
 * Returns the deviceId of a TpmsSyncService.SensorOperation; the single INSTANCE keeps no state.
 */
package app.fluidtank.sync;

import e.g.b.a.f_2;

public final class KeyExtractor implements f_2 {
    public static final KeyExtractor INSTANCE = new KeyExtractor();

    @Override
    public final Object apply(final Object o) {
        return ((TpmsSyncService.SensorOperation)o).deviceId;
    }
}
