/*
 * Adapts a poll presenter to the preview preference's Listener type; PreviewClickListener casts
 * back to this class to reach presenter.
 */
package app.settings.base;

import app.tanks.poll.TankPollContract;

import de.galtario.supersense.ng.ui.settings.SensorSettingsPreviewPreference;

public final class PreviewPresenterBinding implements SensorSettingsPreviewPreference.Listener
{
    public final TankPollContract presenter;
    
    public PreviewPresenterBinding(final TankPollContract presenter) {
        this.presenter = presenter;
    }
}
