package app.tank.sensor;

import app.sensor.proxy.i_2;

public final class VoltageMigration implements k.b.i0.c_2
{
    public static final VoltageMigration INSTANCE = new VoltageMigration();

    @Override
    public final void a(i_2 schema)
    {
        // Always passes 0 for voltage. No existing value is read first.
        schema.B1("voltage", 0);
    }
}
