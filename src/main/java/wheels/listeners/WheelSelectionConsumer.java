/*
 * Counts taps on wheel rows and switches on debug mode in the settings store when the presenter's
 * TapCounter, built with 5, returns true for the tapped wheel's uniqueId.
 */
package wheels.listeners;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.wheels.WheelsAdapter;

import app.sensor.state.TapCounter;
import app.tank.sensor.SettingsStore;
import app.tirepressure.wheel.TirePressurePresenter;
import app.tirepressure.wheel.WheelEntity;

public final class WheelSelectionConsumer implements Consumer {
    public final WheelsAdapter adapter;

    public WheelSelectionConsumer(WheelsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object object) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) object;
        // Without an adapter listener, taps are not counted. The listener must be a
        // WheelsOverviewHolder, whose fragment leads to the presenter.
        if (this.adapter.listener != null) {
            WheelEntity wheel = (WheelEntity) this.adapter.getItem(holder.getAdapterPosition());
            TirePressurePresenter presenter = (TirePressurePresenter) ((WheelsOverviewHolder) this.adapter.listener).fragment.presenter;
            // The counter is created on the first tap and kept on the presenter, so counts survive
            // across clicks and rows. Debug mode is only ever switched on here, never off.
            if (presenter.wheelSelection == null) {
                presenter.wheelSelection = new TapCounter(5);
            }
            // Enough taps on the same wheel switch on debug mode
            if (presenter.wheelSelection.registerTap(wheel.uniqueId)) {
                ((SettingsStore) presenter.settingsStore).setDebugMode(true);
            }
        }
    }
}
