/*
 * Transformer that discards its upstream and returns a Flowable that never emits, errors or
 * completes, so subscribers wait until they cancel.
 */
package app.tank.sensor;

import org.reactivestreams.Publisher;

public final class SensorStreamTransformer implements io.reactivex.FlowableTransformer
{
    public static final SensorStreamTransformer INSTANCE = new SensorStreamTransformer();

    @Override
    public final Publisher apply(io.reactivex.Flowable upstream)
    {
        int bufferSize = io.reactivex.Flowable.bufferSize();

        return io.reactivex.Flowable.never();
    }
}
