/*
 * Counts taps on the sensor settings preview and, when the tap counter's registerTap returns true,
 * hides the preview, switches debug mode on in the settings store and shows the debug view. It
 * reaches the presenter through the preference's listener, which must be a PreviewPresenterBinding
 * holding a TankPollPresenter.
 */
package app.settings.base;

import android.view.View;

import app.sensor.state.TapCounter;
import app.tank.sensor.SettingsStore;
import app.tanks.poll.TankPollPresenter;
import app.tanks.poll.TankPollView;

import de.galtario.supersense.ng.ui.settings.SensorSettingsPreviewPreference;

public final class PreviewClickListener implements View.OnClickListener
{
    public final SensorSettingsPreviewPreference preference;
    
    public PreviewClickListener(final SensorSettingsPreviewPreference preference) {
        this.preference = preference;
    }
    
    @Override
    public final void onClick(final View view) {
        final SensorSettingsPreviewPreference.Listener listener = this.preference.listener;
        // With no listener attached, the click is ignored.
        if (listener != null) {
            final TankPollPresenter presenter = (TankPollPresenter) ((PreviewPresenterBinding) listener).presenter;
            // The counter is created once and kept on the presenter, so taps add up across clicks
            // and across listener instances.
            if (presenter.tapCounter == null) {
                presenter.tapCounter = new TapCounter(5);
            }
            if (presenter.tapCounter.registerTap("dummy")) {
                ((TankPollView) presenter.view).setPreviewVisible(false);
                ((SettingsStore) presenter.settingsStore).setDebugEnabled(true);
                ((TankPollView) presenter.view).setDebugVisible(true);
            }
        }
    }
}
