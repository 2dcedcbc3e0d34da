/*
 * Action that, when run, deletes the held share token through the repository's
 * shareTokenRepository, so the deletion happens only when the Rx chain invokes it.
 */
package app.fluidtank.sync;

import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;

import io.reactivex.functions.Action;

public final class TankCommandRunnable implements Action {
   public final TpmsRepository target;
   public final ShareToken result;

   @Override
   public final void run() {
      TpmsRepository target = this.target;
      ShareToken result = this.result;
      ((ShareTokenRepository)target.shareTokenRepository).deleteShareToken(result);
   }

   public TankCommandRunnable(TpmsRepository target, ShareToken result) {
      this.target = target;
      this.result = result;
   }
}
