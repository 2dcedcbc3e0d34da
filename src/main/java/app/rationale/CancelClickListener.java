/*
 * Click handler that closes the rationale screen with result code 0, which is RESULT_CANCELED.
 */
package app.rationale;

import android.app.Activity;
import android.view.View;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

final public class CancelClickListener implements View.OnClickListener {
  public final RationaleActivity activity;

  public CancelClickListener(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    Activity activity = this.activity;
    // The result is set before finish so that the caller receives it.
    activity.setResult(0);
    activity.finish();
  }
}
