/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  public DismissClickListener() {
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
