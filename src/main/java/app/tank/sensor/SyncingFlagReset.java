package app.tank.sensor;

import app.sensor.proxy.i_2;

/**
 * Stateless singleton that writes false into the "isSyncing" field of every object it is given.
 */
public final class SyncingFlagReset implements k.b.i0.c_2 {

   public static final SyncingFlagReset INSTANCE = new SyncingFlagReset();


   @Override
   public final void a(i_2 managedObject) {
      managedObject.B1("isSyncing", Boolean.valueOf(false));
   }
}
