/*
 * Fill-level settings screen that adds three preference hooks to the XML-driven about screen. The
 * item multi-select shows how many of the available entries are picked, refreshed on every change
 * and once at creation. Turning the auto show/hide sensors switch on stores a reset, encoded list
 * of previously attached sensors in the secure preferences. Clicks on the export entry go to
 * ExportDataListener.
 */
package app.settings.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import app.util.secure.SecurePreferences;
import app.radar.deeplink.RadarUtils;
import de.galtario.digicamper.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

public class FillLevelSettingsFragment extends AboutPreferenceFragment {

	public static final int DEFAULT_FLAGS = 0;

	@Override
	public void onCreate(final Bundle pBundle) {
		// Must run first: it loads the XML hierarchy, and without it every findPreference below
		// returns null and no hook is installed.
		super.onCreate(pBundle);

		final Preference itemsPreference = findPreference("pref_filllevelitems");
		if (itemsPreference != null) {
			itemsPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(final Preference pPreference, final Object pValue) {
                    @SuppressWarnings("unchecked") final Set<String> selection = (Set<String>)pValue;
					final int flags = FillLevelSettingsFragment.DEFAULT_FLAGS;

					// pValue is the new selection, not yet stored, so the summary shows the count
					// just picked; returning true lets the value be saved.
					updateItemsSummary(pPreference, selection);

					return true;
				}
			});
			
			// Initial summary from the stored values; the cast requires this key to be a
			// MultiSelectListPreference.
			updateItemsSummary(itemsPreference, ((MultiSelectListPreference)itemsPreference).getValues());
		}
		
		final Preference autoConnectPreference = findPreference("pref_auto_show_hide_sensors");
		if (autoConnectPreference != null) {
			autoConnectPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(final Preference pPreference, final Object pValue) {
					// Only switching on resets the list; switching off writes nothing, and the
					// change is accepted either way.
					if ((Boolean)pValue) {
						final Context context = getContext();
						// reset the stored list of previously attached sensors
                        boolean[] usedIndices = {false, false, false, false};
						final ArrayList<Integer> tmp = new ArrayList<Integer>();
						
						// Four false slots become 0 each, so the loop and the builder below yield
						// "0,0,0,0," with a comma after every slot, including the last.
						for (int i = 0; i < 4; i++) {
							tmp.add(usedIndices[i] ? 1 : 0);
						}
						
						final StringBuilder builder = new StringBuilder();
						for (final Integer used : tmp) {
							builder.append(used);
							builder.append(",");
						}
						
						final String data = builder.toString();
						final SecurePreferences settings = RadarUtils.getSettings(context);
						// A missing settings object throws NullPointerException before anything is
						// written.
						Objects.requireNonNull(settings);
						final SharedPreferences.Editor editor = settings.prefs.edit();
						editor.putString("previouslyAttachedSensors", settings.encode(data));
						// commit writes synchronously, so the reset is stored before the handler
						// returns and the switch value is accepted.
						editor.commit();
					}
					
					return true;
				}
			});
		}
		
		final Preference exportSensorConfigurationsPreference = findPreference("pref_export_sensor_configurations");
		if (exportSensorConfigurationsPreference != null) {
			exportSensorConfigurationsPreference.setOnPreferenceClickListener(new ExportDataListener(this));
		}
		
	}

	/**
	 * The format receives the selected count and the number of defined entries: 2 picked out of 5
	 * entries gives the arguments 2 and 5. Other preference types and a null selection leave the
	 * summary as is; without an entries array the count also serves as the maximum.
	 */
	public final void updateItemsSummary(final Preference pItemsPreference, final Set<String> pSelection) {
		if (pItemsPreference instanceof MultiSelectListPreference) {
			if (pSelection != null) {
				final String[] entries = getResources().getStringArray(R.array.filllevelitems_entries);
				final int count = pSelection.size();
				final int max = entries != null ? entries.length : count;
				
				pItemsPreference.setSummary(String.format(getString(R.string.settings_action_summary_selectionitems), count, max));
			}
		}
	}

}
