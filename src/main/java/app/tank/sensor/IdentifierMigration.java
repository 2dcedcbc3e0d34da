package app.tank.sensor;

import io.realm.RealmFieldType;

import app.sensor.proxy.i_2;

public final class IdentifierMigration implements k.b.i0.c_2
{
    public static final IdentifierMigration INSTANCE = new IdentifierMigration();

    @Override
    public final void a(i_2 schema)
    {
        schema.a.f.i();

        long columnIndex = schema.a.d.z("identifier");
        String identifier = "";

        try
        {
            identifier = schema.a.d.x(columnIndex);
        }
        catch (IllegalArgumentException e)
        {
            // When the read fails, the exception is rethrown, so deviceAddress is never written.
            schema.z1("identifier", columnIndex, RealmFieldType.STRING);

            throw e;
        }

        // Copies the old identifier column value into deviceAddress.
        schema.B1("deviceAddress", identifier);
    }
}
