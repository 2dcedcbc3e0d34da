/*
 * Dialog button listener that passes its stored Context to RadarUtils.setRatingDismissed and then
 * closes the dialog; the which argument is ignored, so every button behaves alike.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import app.radar.deeplink.RadarUtils;

public final class ContextActionClickListener implements DialogInterface.OnClickListener {
  public final Context context;

  public ContextActionClickListener(Context context) {
    this.context = context;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    RadarUtils.setRatingDismissed(context);
    dialog.dismiss();
  }
}
