package app.rationale;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import k.a.i0.e_2;

final public class DisableButtonOnNextConsumer implements e_2 {
  public final RationaleActivity activity;

  public DisableButtonOnNextConsumer(RationaleActivity activity) {
    this.activity = activity;
  }

  /**
   * Disables the positive button while the Bluetooth request runs. EnableButtonRunnable turns it
   * back on.
   */
  @Override public final void accept(Object obj) {
    RationaleActivity activity = this.activity;
    k.a.f0.c_2 disposable = (k.a.f0.c_2)obj;
    activity.getPositiveButton().setEnabled(false);
  }
}
