/*
 * Dialog button listener that removes the owning activity's tank sensor from its tank manager and
 * dismisses the dialog; a null owner only dismisses.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.refill.RefillManager;
import app.ui.listeners.FillTankSettingsListener;

public final class FillTankClickListener implements DialogInterface.OnClickListener {
  public final FillTankOwner owner;

  public FillTankClickListener(FillTankOwner owner) {
    this.owner = owner;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (owner != null) {
      // The owner must be a FillTankSettingsListener; any other FillTankOwner throws
      // ClassCastException here, before the dialog is dismissed.
      FillTankSettingsListener fillTankSettingsListener = ((FillTankSettingsListener) owner);

      ((RefillManager) fillTankSettingsListener.activity.tankManager).removeSensor(fillTankSettingsListener.activity.tankSensor);
    }
    dialog.dismiss();
  }
}
