/*
 * Dialog button listener that stores the current time under dateFirstLaunch and zero under
 * launchCount through RadarUtils.putLongPref, then dismisses the dialog.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import app.radar.deeplink.RadarUtils;

public final class ResetLaunchCountClickListener implements DialogInterface.OnClickListener {
  public final Context context;

  public ResetLaunchCountClickListener(Context context) {
    this.context = context;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    RadarUtils.putLongPref(context, "dateFirstLaunch", System.currentTimeMillis());
    RadarUtils.putLongPref(context, "launchCount", 0L);
    dialog.dismiss();
  }
}
