package app.fluidtank.sync;

import k.a.i0.a_2;

/**
 * Action that, when run, passes true to the controller's enabled subject.
 */
public final class TankEnabledRunnable implements a_2 {
   public final TpmsSyncService controller;

   @Override
   public final void run() {
      this.controller.enabled.e(true);
   }

   public TankEnabledRunnable(TpmsSyncService controller) {
      this.controller = controller;
   }
}
