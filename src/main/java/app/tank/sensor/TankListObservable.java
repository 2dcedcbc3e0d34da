/*
 * Transformer that, for each function in sensors, derives a transformer from the settings
 * publisher via SettingsObservables.observeNonNull and applies it to the upstream Flowable, then
 * merges all resulting streams into one whose items interleave in arrival order.
 */
package app.tank.sensor;

import java.util.List;
import java.util.Objects;

import org.reactivestreams.Publisher;

public final class TankListObservable implements io.reactivex.FlowableTransformer
{
    public final List sensors;
    public final SettingsPublisher tankStore;

    @Override
    public final Publisher apply(io.reactivex.Flowable upstream)
    {
        List sensors = this.sensors;
        final SettingsPublisher tankStore = this.tankStore;

        // The FluentIterable is lazy, so these two transforms run when fromIterable iterates it at
        // subscription, and again for each new subscription.
        com.google.common.collect.FluentIterable observable = com.google.common.collect.FluentIterable.from(sensors).transform(new com.google.common.base.Function()
        {
            @Override
            public final Object apply(Object it)
            {
                return SettingsObservables.observeNonNull(tankStore, (androidx.arch.core.util.Function) it);
            }
        }).transform(new com.google.common.base.Function()
        {
            @Override
            public final Object apply(Object it)
            {
                return upstream.compose((io.reactivex.FlowableTransformer) it);
            }
        });

        Objects.requireNonNull(observable, "source is null");

        io.reactivex.Flowable flowable = io.reactivex.Flowable.fromIterable(observable);
        io.reactivex.functions.Function<Object, Object> mapper = it -> it;
        int incomingCapacityHint = io.reactivex.Flowable.bufferSize();

        // The identity flatMap merges the inner Flowables with up to bufferSize subscribed at once
        // and the same prefetch; delayErrors false means the first inner error ends the merged
        // stream.
        return flowable.flatMap(mapper, false, incomingCapacityHint, incomingCapacityHint);
    }

    public TankListObservable(List sensors, SettingsPublisher tankStore)
    {
        this.sensors = sensors;
        this.tankStore = tankStore;
    }
}
