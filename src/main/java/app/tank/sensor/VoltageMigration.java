/*
 * Realm schema function that sets the voltage field to 0 on each object it is applied to.
 */
package app.tank.sensor;

import io.realm.DynamicRealmObject;

public final class VoltageMigration implements io.realm.RealmObjectSchema.Function
{
    public static final VoltageMigration INSTANCE = new VoltageMigration();

    @Override
    public final void apply(DynamicRealmObject schema)
    {
        schema.set("voltage", 0);
    }
}
