/*
 * RxJava error consumer that shows the failure's message in a long toast. PermissionClickListener
 * uses it in the Bluetooth request chain, before LogFailureConsumer logs the same error.
 */
package app.rationale;

import android.widget.Toast;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import java.util.Objects;

import io.reactivex.functions.Consumer;

final public class ShowErrorToastConsumer implements Consumer {
  public final RationaleActivity activity;

  public ShowErrorToastConsumer(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void accept(Object obj) {
    RationaleActivity activity = this.activity;
    Throwable throwable = (Throwable)obj;
    Objects.requireNonNull(activity);
    String message = throwable.getMessage();
    Toast.makeText(activity, message, 1).show();
  }
}
