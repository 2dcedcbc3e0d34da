/*
 * Flips a clicked sensor between selected and unselected in the fragment's fillLevelsAdapter.
 */
package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.SensorsAdapter;
import de.galtario.supersense.ng.ui.sharing.ShareSensorsFragment;

import app.tanks.list.TankItem;

public final class WheelSensorSelectionListener implements SensorsAdapter.OnSensorClickListener {
    public final ShareSensorsFragment fragment;

    public WheelSensorSelectionListener(ShareSensorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSensorClick(TankItem item, int position) {
        // Selection is checked by title but updated by position, so the position must belong to
        // the item whose title was tested. If the title is already selected, the row is
        // deselected; otherwise it is selected.
        if (this.fragment.fillLevelsAdapter.selectedSensorKeys.contains(item.getTitle())) {
            this.fragment.fillLevelsAdapter.deselectSensor(position);
        } else {
            this.fragment.fillLevelsAdapter.selectSensor(position);
        }
    }
}
