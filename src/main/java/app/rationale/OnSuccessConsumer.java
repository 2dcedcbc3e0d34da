/*
 * RxJava consumer that receives the status of the device-registration request and closes the
 * screen with a result only when that status is Success. Any other status leaves the screen open.
 */
package app.rationale;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import app.fluidtank.sync.TpmsAuthResult;

import java.util.Objects;

import io.reactivex.functions.Consumer;

final public class OnSuccessConsumer implements Consumer {
  public final RationaleActivity activity;

  public OnSuccessConsumer(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void accept(Object obj) {
    RationaleActivity activity = this.activity;
    TpmsAuthResult.Status authResult = (TpmsAuthResult.Status)obj;
    Objects.requireNonNull(activity);
    if (authResult == TpmsAuthResult.Status.Success) {
      activity.finishWithResult();
    }
  }
}
