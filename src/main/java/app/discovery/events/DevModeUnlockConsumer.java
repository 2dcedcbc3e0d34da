/*
 * Reacts to a header selection in the devices list by counting taps on the presenter and, once the
 * counter reports true, switching the app into development mode. It reaches the presenter through
 * the adapter's state listener, which must be a DevicesPresenterBridge wrapping a
 * DevicesPresenterImpl, or the casts fail.
 */
package app.discovery.events;

import androidx.recyclerview.widget.RecyclerView;

import app.sensor.state.TapCounter;
import app.tank.sensor.SettingsStore;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.discovery.DevicesAdapter;

import app.discovery.DevicesPresenterImpl;
import app.discovery.DevicesView;

public final class DevModeUnlockConsumer implements Consumer {
    public final DevicesAdapter adapter;

    @Override
    public final void accept(Object object) {
        DevicesAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) object;
        DevicesAdapter.StateListener stateListener = adapter.listener;
        // With no state listener attached, the tap is ignored and nothing is counted.
        if (stateListener != null) {
            DevicesPresenterImpl presenter = (DevicesPresenterImpl) ((DevicesPresenterBridge) stateListener).presenter;
            // The counter is created on the first tap and then kept on the presenter, so counts
            // build up across calls.
            if (presenter.tapCounter == null) {
                presenter.tapCounter = new TapCounter(10);
            }
            TapCounter tapCount = presenter.tapCounter;
            // Enough taps on the header unlock the development mode
            if (tapCount.registerTap("dummy")) {
                ((DevicesView) presenter.view).setScanEnabled(false);
                SettingsStore settings = ((SettingsStore) presenter.appSettings);

                settings.runtimeFlags.put("pref_development_mode_enabled", Boolean.TRUE);

                presenter.settings.f();
                presenter.settings.j();
            }
        }
    }

    public DevModeUnlockConsumer(DevicesAdapter adapter) {
        this.adapter = adapter;
    }
}
