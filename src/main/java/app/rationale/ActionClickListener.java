/*
 * Click handler that passes a button press to the activity's back-press dispatcher, so it is
 * handled the same way as a system back press.
 */
package app.rationale;

import android.view.View;

import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

final public class ActionClickListener implements View.OnClickListener {
  public final RationaleActivity activity;

  public ActionClickListener(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    activity.getOnBackPressedDispatcher().onBackPressed();
  }
}
