/*
 * Main-screen settings built on the XML-driven about screen. At creation it shows the debug-mode
 * switch only when the application's settings store reports debug mode. It also keeps the item
 * multi-select summary at selected count over available entries. Its change handler applies
 * keep-screen-on to the activity at once and defers debug-mode handling to a runnable posted on
 * the list view.
 */
package app.settings.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import app.dialogs.AppUtils;
import app.tank.sensor.TankSettingsPublisher;
import app.tank.sensor.SettingsStore;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import java.util.Set;

public class MainScreenSettingsFragment extends AboutPreferenceFragment {

	public static final int DEFAULT_FLAGS = 0;
	/**
	 * Taken from the App instance in onCreate; it must be a SettingsStore for the visibility check
	 * below.
	 */
	public TankSettingsPublisher debugSettings;

	@Override
	public void onCreate(final Bundle pBundle) {
		super.onCreate(pBundle);

		final Context context = requireContext();
		final int flags = App.DEFAULT_FLAGS;
		final App app = (App) context.getApplicationContext();
		debugSettings = app.settingsPublisher;
		final Preference debugModePreference = requirePreference("pref_debug_mode_enabled");
		debugModePreference.setVisible(((SettingsStore) debugSettings).isDebugMode());

		final Preference itemsPreference = findPreference("pref_mainscreenitems");
		if (itemsPreference != null) {
			itemsPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(final Preference pPreference, final Object pValue) {
					@SuppressWarnings("unchecked") final Set<String> selection = (Set<String>)pValue;
					final int flags = MainScreenSettingsFragment.DEFAULT_FLAGS;
					updateItemsSummary(pPreference, selection);

					return true;
				}
			});
			
			// Initial summary from the stored values; the cast requires a
			// MultiSelectListPreference under this key.
			updateItemsSummary(itemsPreference, ((MultiSelectListPreference)itemsPreference).getValues());
		}
	}

	@Override
	public boolean onPreferenceChange(final Preference pPreference, final Object pValue) {
		boolean result = true;

		// Keys other than the two below are accepted unchanged; a preference without a key makes
		// the string switch throw NullPointerException.
		switch (pPreference.getKey()) {
			case "pref_keepscreenon":
				result = true;
				AppUtils.setKeepScreenOn(requireActivity(), (Boolean)pValue);

				break;
			case "pref_debug_mode_enabled":
				// Posting runs DebugModeRunnable on a later pass of the UI thread, after this
				// handler has returned true and the new value is applied.
				getListView().post(new DebugModeRunnable(this));
				break;
		}

		return result;
	}

	public final void updateItemsSummary(final Preference pItemsPreference, final Set<String> pSelection) {
		if (pItemsPreference instanceof MultiSelectListPreference) {
			if (pSelection != null) {
				final String[] entries = getResources().getStringArray(R.array.mainscreenitems_entries);
				final int count = pSelection.size();
				// max is the full entries count, so 3 picked out of 6 entries formats with 3 and
				// 6.
				final int max = entries.length;
				
				pItemsPreference.setSummary(String.format(getString(R.string.settings_action_summary_selectionitems), count, max));
			}
		}
	}

}
