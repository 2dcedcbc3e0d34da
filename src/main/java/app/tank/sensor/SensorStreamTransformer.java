package app.tank.sensor;

import org.reactivestreams.Publisher;

public final class SensorStreamTransformer implements io.reactivex.FlowableTransformer
{
    public static final SensorStreamTransformer INSTANCE = new SensorStreamTransformer();

    @Override
    public final Publisher apply(io.reactivex.Flowable upstream)
    {
        // Ignores the upstream and always returns a flow that never emits.
        return io.reactivex.Flowable.never();
    }
}
