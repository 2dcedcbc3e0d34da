/*
 * Dialog button listener whose only effect is dismissing the dialog, for any button.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnClickListener {
  public NoOpDismissListener() {
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
