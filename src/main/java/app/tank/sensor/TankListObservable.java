package app.tank.sensor;

import java.util.List;
import java.util.Objects;

import u.d.a_2;

/**
 * Builds one store observation per sensor, passes each result to the upstream, and combines them
 * into a single flow.
 */
public final class TankListObservable implements k.a.l_2
{
    public final List sensors;
    public final SettingsPublisher tankStore;

    @Override
    public final a_2 a(k.a.h_2 upstream)
    {
        List sensors = this.sensors;
        final SettingsPublisher tankStore = this.tankStore;

        e.g.b.c.r_2 observable = e.g.b.c.r_2.k(sensors).t(new e.g.b.a.f_2()
        {
            @Override
            public final Object apply(Object it)
            {
                return ProfileObservables.observeNonNull(tankStore, (b.c.a.c.a_2) it);
            }
        }).t(new e.g.b.a.f_2()
        {
            @Override
            public final Object apply(Object it)
            {
                return upstream.b(it);
            }
        });

        // A null sequence fails here with "source is null" before it is wrapped.
        Objects.requireNonNull(observable, "source is null");

        k.a.h_2 flowable = new k.a.j0.e.b.l_2<>(observable);
        k.a.i0.f_2<Object, Object> mapper = k.a.j0.b.a_2.a;
        int incomingCapacityHint = k.a.h_2.j;

        // The same default buffer size is passed as both of the trailing arguments.
        return flowable.g(mapper, false, incomingCapacityHint, incomingCapacityHint);
    }

    public TankListObservable(List sensors, SettingsPublisher tankStore)
    {
        this.sensors = sensors;
        this.tankStore = tankStore;
    }
}
