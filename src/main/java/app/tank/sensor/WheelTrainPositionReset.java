package app.tank.sensor;

import app.sensor.proxy.i_2;

/**
 * Stateless singleton that writes 0 into the "wheelTrainPosition" field of every object it is
 * given.
 */
public final class WheelTrainPositionReset implements k.b.i0.c_2 {

   public static final WheelTrainPositionReset INSTANCE = new WheelTrainPositionReset();


   @Override
   public final void a(i_2 managedObject) {
      managedObject.B1("wheelTrainPosition", Integer.valueOf(0));
   }
}
