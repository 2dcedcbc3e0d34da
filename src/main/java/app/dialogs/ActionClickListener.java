/*
 * Dialog button listener that runs its Action when one was given, then dismisses the dialog for
 * any button; an exception from the action skips the dismissal.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {
  public final Action action;

  public ActionClickListener(Action action) {
    this.action = action;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (action != null) {
      action.run();
    }
    dialog.dismiss();
  }
}
