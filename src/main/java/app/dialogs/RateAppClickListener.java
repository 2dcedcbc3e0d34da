/*
 * Dialog button listener that calls RadarUtils.setRatingDismissed, tries to open a store details
 * page through an ACTION_VIEW intent with a market URI, then dismisses the dialog.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.radar.deeplink.RadarUtils;

public final class RateAppClickListener implements DialogInterface.OnClickListener {
  public final Context context;

  public RateAppClickListener(Context context) {
    this.context = context;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    RadarUtils.setRatingDismissed(context);
    // The rating call runs before the launch attempt, and a missing handler is caught, so the
    // dialog closes either way.
    try {
      context.startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")));
    } catch (ActivityNotFoundException anfe) {
      // no store app installed
    }
    dialog.dismiss();
  }
}
