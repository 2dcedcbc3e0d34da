/*
 * SingleTransformer that moves the upstream's success onto the sensorSource scheduler and then, on
 * that scheduler, gives the emitted value to SaveTokenPreference before it reaches downstream.
 */
package app.fluidtank.sync;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Single;

public final class SensorStreamTransformer implements SingleTransformer {
    public final TpmsProfileSync sensorSource;

    public SensorStreamTransformer(final TpmsProfileSync sensorSource) {
        super();
        this.sensorSource = sensorSource;
    }

    @Override
    public final SingleSource apply(final Single upstream) {
        TpmsProfileSync sensorSource = this.sensorSource;
        return upstream.observeOn(sensorSource.scheduler).doOnSuccess(new SaveTokenPreference(sensorSource));
    }
}
