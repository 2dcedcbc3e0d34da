/*
 * Click handler that copies the display name from the activity's credentials to the clipboard,
 * then confirms this with a short toast.
 */
package app.rationale;

import android.view.View;
import android.widget.Toast;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import app.client.core.util.AppUtils;

final public class CopyClipboardClickListener implements View.OnClickListener {
  public final RationaleActivity activity;

  public CopyClipboardClickListener(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    RationaleActivity activity = this.activity;
    // The value from getDisplayName().get() is cast to String, so a value of any other type throws
    // ClassCastException.
    AppUtils.copyToClipboard(activity, (String)activity.credentials.getDisplayName().get());
    Toast.makeText(activity, R.string.rationale_copy_to_clipboard, 0).show();
  }
}
