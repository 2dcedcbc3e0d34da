package app.tank.sensor;

import app.sensor.proxy.i_2;

/**
 * Stateless singleton that writes 1 into the "manufacturer" field of every object it is given.
 */
public final class ManufacturerReset implements k.b.i0.c_2 {

   public static final ManufacturerReset INSTANCE = new ManufacturerReset();


   @Override
   public final void a(i_2 managedObject) {
      managedObject.B1("manufacturer", Integer.valueOf(1));
   }
}
