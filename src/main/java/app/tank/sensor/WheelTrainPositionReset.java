/*
 * Realm schema transform that sets the wheelTrainPosition field to 0 on each object it is applied
 * to.
 */
package app.tank.sensor;

import io.realm.DynamicRealmObject;

public final class WheelTrainPositionReset implements io.realm.RealmObjectSchema.Function {

   public static final WheelTrainPositionReset INSTANCE = new WheelTrainPositionReset();


   @Override
   public final void apply(DynamicRealmObject managedObject) {
      managedObject.set("wheelTrainPosition", Integer.valueOf(0));
   }
}
