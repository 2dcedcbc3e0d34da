/*
 * Realm schema function that derives calibratedWeight and isWeightScaled for each object from its
 * typeOrdinal field.
 */
package app.tank.sensor;


import io.realm.DynamicRealmObject;

public final class TypeOrdinalMigration implements io.realm.RealmObjectSchema.Function
{
    public static final TypeOrdinalMigration INSTANCE = new TypeOrdinalMigration();

    @Override
    public final void apply(DynamicRealmObject schema)
    {
        long ordinal = 0;

        try
        {
            ordinal = schema.getLong("typeOrdinal");
        }
        catch (IllegalArgumentException e)
        {
            throw e;
        }

        // The cast keeps only the low 32 bits of the stored long before the comparison.
        int ordinalValue = (int) ordinal;
        Boolean scaled = Boolean.FALSE;
        float calibrated = 0.0f;

        // Type ordinal 6 gets a calibrated weight of 30 and is weight-scaled.
        if (ordinalValue == 6)
        {
            calibrated = 30.0f;
            scaled = Boolean.TRUE;
        }

        // Both fields are written for every object, so any other ordinal is set to 0 and false,
        // overwriting earlier values.
        schema.set("calibratedWeight", calibrated);
        schema.set("isWeightScaled", scaled);
    }
}
