package app.ui.listeners;

import de.galtario.supersense.activity.FillTankActivity;

/**
 * FillTankOwnerImpl under the name the refill screen creates and FillTankClickListener casts to.
 */
public final class FillTankSettingsListener extends FillTankOwnerImpl {
    public FillTankSettingsListener(FillTankActivity activity2) {
        super(activity2);
    }
}
