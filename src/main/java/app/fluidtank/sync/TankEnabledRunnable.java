/*
 * Action that pushes true into the TpmsSyncService's enabled subject each time the Rx chain runs
 * it.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Action;

public final class TankEnabledRunnable implements Action {
   public final TpmsSyncService controller;

   @Override
   public final void run() {
      this.controller.enabled.onNext(true);
   }

   public TankEnabledRunnable(TpmsSyncService controller) {
      this.controller = controller;
   }
}
