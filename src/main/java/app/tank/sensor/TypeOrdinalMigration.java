package app.tank.sensor;

import io.realm.RealmFieldType;

import app.sensor.proxy.i_2;

public final class TypeOrdinalMigration implements k.b.i0.c_2
{
    public static final TypeOrdinalMigration INSTANCE = new TypeOrdinalMigration();

    @Override
    public final void a(i_2 schema)
    {
        schema.a.f.i();

        long columnIndex = schema.a.d.z("typeOrdinal");
        long ordinal = 0;

        try
        {
            ordinal = schema.a.d.w(columnIndex);
        }
        catch (IllegalArgumentException e)
        {
            schema.z1("typeOrdinal", columnIndex, RealmFieldType.INTEGER);

            // When the read fails, the exception is rethrown, so neither migrated field is
            // written.
            throw e;
        }

        // Any ordinal other than 6 writes a weight of 0 and false for scaling.
        int ordinalValue = (int) ordinal;
        Boolean scaled = Boolean.FALSE;
        float calibrated = 0.0f;

        // Type ordinal 6 gets a calibrated weight of 30 and is weight-scaled.
        if (ordinalValue == 6)
        {
            calibrated = 30.0f;
            scaled = Boolean.TRUE;
        }

        schema.B1("calibratedWeight", calibrated);
        schema.B1("isWeightScaled", scaled);
    }
}
