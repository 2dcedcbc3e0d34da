package app.tank.sensor;


import io.realm.DynamicRealmObject;

public final class IdentifierMigration implements io.realm.RealmObjectSchema.Function
{
    public static final IdentifierMigration INSTANCE = new IdentifierMigration();

    @Override
    public final void apply(DynamicRealmObject schema)
    {
        String identifier = schema.getString("identifier");
        // Copies the old identifier column value into deviceAddress.
        schema.set("deviceAddress", identifier);
    }
}
