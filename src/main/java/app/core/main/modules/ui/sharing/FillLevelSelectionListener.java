package app.core.main.modules.ui.sharing;

import app.tanks.list.TankItem;
import app.ui.sharing.WheelSensorSelectionListener;

import de.galtario.supersense.ng.ui.sharing.SensorsAdapter;
import de.galtario.supersense.ng.ui.sharing.ShareSensorsFragment;

/**
 * The share screen's fill level grid selection: a tap selects or deselects the sensor (WheelSensorSelectionListener does it).
 */
public final class FillLevelSelectionListener implements SensorsAdapter.OnSensorClickListener {
    public final WheelSensorSelectionListener listener;

    public FillLevelSelectionListener(ShareSensorsFragment fragment) {
        this.listener = new WheelSensorSelectionListener(fragment);
    }

    @Override
    public void onSensorClick(TankItem item, int position) {
        listener.onSensorClick(item, position);
    }
}
