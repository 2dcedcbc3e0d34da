/*
 * RxJava consumer that disables the activity's positive button. PermissionClickListener passes it
 * to doOnSubscribe, so its argument is the subscription's Disposable.
 */
package app.rationale;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import io.reactivex.functions.Consumer;

final public class DisableButtonOnNextConsumer implements Consumer {
  public final RationaleActivity activity;

  public DisableButtonOnNextConsumer(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void accept(Object obj) {
    RationaleActivity activity = this.activity;
    io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable)obj;
    // EnableButtonRunnable turns the button back on in doFinally once the Bluetooth request ends.
    activity.getPositiveButton().setEnabled(false);
  }
}
