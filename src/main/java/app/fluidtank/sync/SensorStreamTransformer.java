package app.fluidtank.sync;

import k.a.c0;
import k.a.d0;
import k.a.y;

/**
 * Chains profileSource onto the upstream and then SaveTokenPreference, always in that order.
 */
public final class SensorStreamTransformer implements d0 {
    public final TpmsProfileSync sensorSource;

    public SensorStreamTransformer(final TpmsProfileSync sensorSource) {
        super();
        this.sensorSource = sensorSource;
    }

    @Override
    public final c0 a(final y upstream) {
        TpmsProfileSync sensorSource = this.sensorSource;
        // SaveTokenPreference receives the same TpmsProfileSync, so both steps share its state.
        return upstream.p(sensorSource.profileSource).h(new SaveTokenPreference(sensorSource));
    }
}
