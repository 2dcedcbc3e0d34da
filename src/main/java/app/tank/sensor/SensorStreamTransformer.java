package app.tank.sensor;

import u.d.a_2;

public final class SensorStreamTransformer implements k.a.l_2
{
    public static final SensorStreamTransformer INSTANCE = new SensorStreamTransformer();

    @Override
    public final a_2 a(k.a.h_2 upstream)
    {
        int bufferSize = k.a.h_2.j;

        // Ignores the upstream and the buffer size read above, and always returns one shared
        // static value.
        return k.a.j0.e.b.r_2.k_3;
    }
}
