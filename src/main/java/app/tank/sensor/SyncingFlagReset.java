/*
 * Realm schema transform that sets isSyncing to false on each object it is applied to during a
 * migration.
 */
package app.tank.sensor;

import io.realm.DynamicRealmObject;

public final class SyncingFlagReset implements io.realm.RealmObjectSchema.Function {

   public static final SyncingFlagReset INSTANCE = new SyncingFlagReset();


   @Override
   public final void apply(DynamicRealmObject managedObject) {
      managedObject.set("isSyncing", Boolean.valueOf(false));
   }
}
