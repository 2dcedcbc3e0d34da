/*
 * Preference screen built from the XML resource whose ID arrives in the prefxml argument; when
 * that screen has an aboutPref entry, its summary shows the app name followed by a formatted
 * version.
 */
package app.settings.fragments;

import android.os.Bundle;

import androidx.preference.Preference;

import app.settings.base.SensorSettingsBaseFragment;
import de.galtario.digicamper.R;

public class AboutPreferenceFragment extends SensorSettingsBaseFragment {

	@Override
	public void onCreatePreferences(final Bundle pBundle, final String pRootKey) {
		addPreferencesFromResource(getArguments().getInt("prefxml"));
	}
	
	@Override
	public void onCreate(final Bundle pBundle) {
		super.onCreate(pBundle);

		// super.onCreate has already built the hierarchy through onCreatePreferences, so the
		// lookup can succeed here.
		final Preference pref = findPreference("aboutPref");
		if (pref != null) {
			final String ver = getString(R.string.version_format, "1.05.030_live_005", 30);
			pref.setSummary(getString(R.string.app_name) + " " + ver);
		}
	}
	
}
