/*
 * RxJava action that re-enables the positive button. It runs in doFinally, so it runs whether the
 * Bluetooth request completes, fails or is disposed.
 */
package app.rationale;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import io.reactivex.functions.Action;

final public class EnableButtonRunnable implements Action {
  public final RationaleActivity activity;

  public EnableButtonRunnable(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    activity.getPositiveButton().setEnabled(true);
  }
}
