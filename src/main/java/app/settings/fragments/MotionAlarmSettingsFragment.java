/*
 * Settings screen for motion alarms. onCreatePreferences loads the alarm preferences, takes the
 * sensor settings object from the App, shows the activation-time pickers only while the time
 * window is enabled, and attaches a summary that lists the active directions. sensorRepository is
 * set in onCreatePreferences and must be set before updateTimePrefsEnabled or the summary provider
 * run. Both cast it to SettingsStore, so the object must implement that type. Toggling the time
 * window posts a SettingsRefreshTask, and the two time keys open a TimePickerDialogFragment
 * instead of the default dialog.
 */
package app.settings.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.preference.Preference;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.fragment.TimePickerDialogFragment;
import de.galtario.supersense.util.preference.TimePreference;

import app.settings.base.SensorSettingsBaseFragment;
import app.tank.sensor.SettingsStore;
import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.SensorListener;
import app.utils.AppUtils;

import com.google.common.base.Joiner;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import lombok.RequiredArgsConstructor;

public class MotionAlarmSettingsFragment extends SensorSettingsBaseFragment {

    public static final int INITIAL_FLAG = 0;

    /** Alias of INITIAL_FLAG. */
    public static final int DEFAULT_FLAGS = INITIAL_FLAG;

    /**
     * Null until onCreatePreferences assigns the App's sensorListener.
     */
    public SensorListener sensorRepository;

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // androidx calls this before the new value is stored. Posting to the list view runs
        // SettingsRefreshTask only after this callback returns and the change is saved.
        switch (preference.getKey()) {
            case "pref_motion_alarms_activation_time_enabled":
                getListView().post(new SettingsRefreshTask(this));
                break;
        }
        // Returning true accepts every change, including keys this switch ignores.
        return true;
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Only the two time keys backed by a TimePreference get the custom picker. The preference
        // key travels in the arguments so the dialog can find it. Every other preference falls
        // through to the superclass dialog.
        boolean handled = false;
        switch (preference.getKey()) {
            case "pref_motion_alarms_activation_start_time":
            case "pref_motion_alarms_activation_end_time":
                TimePreference timePreference = AppUtils.castOrNull(preference, TimePreference.class);
                if (timePreference != null) {
                    TimePickerDialogFragment dialogFragment = new TimePickerDialogFragment();
                    Bundle arguments = new Bundle(1);
                    arguments.putString("key", timePreference.getKey());
                    dialogFragment.setArguments(arguments);
                    showFragmentDialog(dialogFragment);
                    handled = true;
                }
                break;
        }
        if (!handled) {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A null rootKey loads the whole hierarchy from the XML.
        setPreferencesFromResource(R.xml.preferences_alarms, null);

        Context context = requireContext();
        this.sensorRepository = ((App) context.getApplicationContext()).sensorListener;

        Preference activePrefs = requirePreference("pref_motion_alarms_active_directions");
        activePrefs.setSummaryProvider(
                new ActiveDirectionsSummaryProvider(sensorRepository, getResources()));

        updateTimePrefsEnabled();

        filterPreferences(Sets.newHashSet("pref_motion_alarms_activation_time_enabled"));
    }

    public final void updateTimePrefsEnabled() {
        SettingsStore store = (SettingsStore) this.sensorRepository;
        boolean enabled = store.isMotionAlarmsTimeEnabled();
        // Both time pickers are hidden whenever the stored time-window flag is false.
        requirePreference("pref_motion_alarms_activation_start_time").setVisible(enabled);
        requirePreference("pref_motion_alarms_activation_end_time").setVisible(enabled);
    }

    /**
     * Lombok generates a constructor taking sensorRepository and then resources, in field order.
     */
    @RequiredArgsConstructor
    public static class ActiveDirectionsSummaryProvider implements Preference.SummaryProvider<Preference> {

        public final SensorListener sensorRepository;
        public final Resources resources;

        @Override
        public CharSequence provideSummary(Preference preference) {
            SettingsStore store = (SettingsStore) this.sensorRepository;
            Set<Direction> selectedDirections = store.getActiveDirections();

            final Direction[] allDirections = new Direction[]{
                    Direction.Front,
                    Direction.Back,
                    Direction.Left,
                    Direction.Right
            };
            String summary;
            // All four directions selected gives the "all" text. containsAll is tested before
            // isEmpty, so a full set never reaches the per-direction branch.
            if (selectedDirections.containsAll(Arrays.asList(allDirections))) {
                summary = resources.getString(R.string.settings_alarms_activate_sensor_all);
            } else if (selectedDirections.isEmpty()) {
                summary = resources.getString(R.string.settings_alarms_activate_sensor_no_sensors);
            } else {
                // Partial selections are listed in the fixed order Right, Left, Front, Back,
                // whatever the set's order. For example, {Front, Right} yields the right text, a
                // comma and space, then the front text.
                ArrayList<String> items = new ArrayList<>();
                if (selectedDirections.contains(Direction.Right)) {
                    items.add(resources.getString(R.string.settings_alarms_activate_sensor_right));
                }
                if (selectedDirections.contains(Direction.Left)) {
                    items.add(resources.getString(R.string.settings_alarms_activate_sensor_left));
                }
                if (selectedDirections.contains(Direction.Front)) {
                    items.add(resources.getString(R.string.settings_alarms_activate_sensor_front));
                }
                if (selectedDirections.contains(Direction.Back)) {
                    items.add(resources.getString(R.string.settings_alarms_activate_sensor_back));
                }
                summary = Joiner.on(", ").join(items);
            }
            return summary;
        }
    }
}
