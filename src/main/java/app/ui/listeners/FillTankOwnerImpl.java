/*
 * Adapts a FillTankActivity to the FillTankOwner interface by keeping a reference to it.
 */
package app.ui.listeners;

import app.dialogs.FillTankOwner;
import de.galtario.supersense.activity.FillTankActivity;

public class FillTankOwnerImpl implements FillTankOwner {
    public final FillTankActivity activity;
    public FillTankOwnerImpl(FillTankActivity activity2) {
        this.activity = activity2;
    }
}
