package app.core.main.modules.ui.sharing;

import app.tanks.list.TankItem;
import app.ui.sharing.TankSensorSelectionListener;

import de.galtario.supersense.ng.ui.sharing.SensorsAdapter;
import de.galtario.supersense.ng.ui.sharing.ShareSensorsFragment;

/**
 * The share screen's tyre pressure grid selection: a tap selects or deselects the sensor (TankSensorSelectionListener does it).
 */
public final class TirePressureSelectionListener implements SensorsAdapter.OnSensorClickListener {
    public final TankSensorSelectionListener listener;

    public TirePressureSelectionListener(ShareSensorsFragment fragment) {
        this.listener = new TankSensorSelectionListener(fragment);
    }

    @Override
    public void onSensorClick(TankItem item, int position) {
        listener.onSensorClick(item, position);
    }
}
