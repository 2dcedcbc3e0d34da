/*
 * RxJava action that finishes the rationale screen with a result. PermissionClickListener runs it
 * in doOnComplete once the Bluetooth request completes.
 */
package app.rationale;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import io.reactivex.functions.Action;

final public class RefreshRunnable implements Action {
  public final RationaleActivity activity;

  public RefreshRunnable(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    RationaleActivity activity = this.activity;
    int keyHint = RationaleActivity.defaultInt;
    activity.finishWithResult();
  }
}
