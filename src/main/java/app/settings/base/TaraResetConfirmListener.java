/*
 * Confirms the tara reset dialog. Both branches first call the presenter's updateFuelLevel and
 * then reload the tara entry that is on screen so it shows the stored value. The calibrated flag
 * picks the inline unbound weight entry, visible for Individual tanks, or the seek bar, visible
 * for gas bottles. The presenter is cast to TankPollPresenter, the class onCreatePreferences
 * creates.
 */
package app.settings.base;

import android.content.DialogInterface;

import de.galtario.supersense.util.preference.EditTextInlinedPreference;
import de.galtario.supersense.util.preference.SeekBarPreference;

import app.tanks.poll.TankPollPresenter;

public final class TaraResetConfirmListener implements DialogInterface.OnClickListener {
    public final SensorSettingsFragment fragment;
    public final boolean calibrated;

    public TaraResetConfirmListener(SensorSettingsFragment fragment, boolean calibrated) {
        this.fragment = fragment;
        this.calibrated = calibrated;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SensorSettingsFragment fragment = this.fragment;
        if (calibrated) {
            ((TankPollPresenter) fragment.previewPresenter).updateFuelLevel();
            EditTextInlinedPreference preference = (EditTextInlinedPreference) fragment.findPreference("pref_sensor_tara_weight_unbound");
            // A missing inline entry is skipped, and otherwise it is reloaded through
            // onSetInitialValue with null.
            if (preference != null) {
                if (preference.getPreferenceDataStore() == null && preference.shouldPersist()) {
                    preference.getSharedPreferences().contains(preference.getKey());
                }
                preference.onSetInitialValue(null);
            }
        } else {
            ((TankPollPresenter) fragment.previewPresenter).updateFuelLevel();
            SeekBarPreference preference = (SeekBarPreference) fragment.findPreference("pref_sensor_tara_weight");
            // The seek bar branch returns early when the current XML lacks it; otherwise the seek
            // bar reloads its stored value whenever a data store is present.
            if (preference == null) return;
            if (preference.getPreferenceDataStore() != null || preference.shouldPersist() && preference.getSharedPreferences().contains(preference.getKey())) {
                preference.loadInitialValue(true, null);
            } else {
                preference.loadInitialValue(false, null);
            }
        }
    }
}
