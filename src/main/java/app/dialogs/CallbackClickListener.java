/*
 * Dialog button listener that runs the given Callback, skipping it when null, then dismisses the
 * dialog for any button pressed.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class CallbackClickListener implements DialogInterface.OnClickListener {
  public final Callback callback;

  public CallbackClickListener(Callback callback) {
    this.callback = callback;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (callback != null) {
      callback.run();
    }
    dialog.dismiss();
  }

}
