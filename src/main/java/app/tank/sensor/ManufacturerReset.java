/*
 * Realm schema transform that sets the manufacturer field to 1 on each object it is applied to.
 */
package app.tank.sensor;

import io.realm.DynamicRealmObject;

public final class ManufacturerReset implements io.realm.RealmObjectSchema.Function {

   public static final ManufacturerReset INSTANCE = new ManufacturerReset();


   @Override
   public final void apply(DynamicRealmObject managedObject) {
      managedObject.set("manufacturer", Integer.valueOf(1));
   }
}
