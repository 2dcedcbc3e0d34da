/*
 * Realm schema function that copies each object's string field identifier into its deviceAddress
 * field, leaving identifier itself unchanged.
 */
package app.tank.sensor;


import io.realm.DynamicRealmObject;

public final class IdentifierMigration implements io.realm.RealmObjectSchema.Function
{
    public static final IdentifierMigration INSTANCE = new IdentifierMigration();

    @Override
    public final void apply(DynamicRealmObject schema)
    {
        String identifier = "";

        try
        {
            // Throws IllegalArgumentException when the object has no identifier field, and the
            // exception propagates out of the migration.
            identifier = schema.getString("identifier");
        }
        catch (IllegalArgumentException e)
        {
            throw e;
        }

        schema.set("deviceAddress", identifier);
    }
}
