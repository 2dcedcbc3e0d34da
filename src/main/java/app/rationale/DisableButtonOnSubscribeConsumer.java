package app.rationale;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import k.a.i0.e_2;

final public class DisableButtonOnSubscribeConsumer implements e_2 {
  public final RationaleActivity activity;

  public DisableButtonOnSubscribeConsumer(RationaleActivity activity) {
    this.activity = activity;
  }

  /**
   * Disables the positive button when the login subscribes, so it cannot be started twice.
   */
  @Override public final void accept(Object obj) {
    activity.getPositiveButton().setEnabled(false);
  }
}
