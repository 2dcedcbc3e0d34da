/*
 * RxJava consumer that disables the positive button when the device-registration request is
 * subscribed, so the same button cannot start a second request.
 */
package app.rationale;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import io.reactivex.functions.Consumer;

final public class DisableButtonOnSubscribeConsumer implements Consumer {
  public final RationaleActivity activity;

  public DisableButtonOnSubscribeConsumer(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void accept(Object obj) {
    activity.getPositiveButton().setEnabled(false);
  }
}
