package app.settings.fragments;

import android.os.Bundle;

import androidx.preference.Preference;

import app.settings.base.SensorSettingsBaseFragment;
import de.galtario.digicamper.R;

public class AboutPreferenceFragment extends SensorSettingsBaseFragment {

	@Override
	public void v2(final Bundle pBundle, final String pRootKey) {
		u2(q.getInt("prefxml"));
	}
	
	@Override
	public void t1(final Bundle pBundle) {
		super.t1(pBundle);

		final Preference pref = D("aboutPref");
		// Layouts without an aboutPref entry are skipped, so this fragment also serves screens
		// that show no version.
		if (pref != null) {
			final String ver = g1(R.string.version_format, "1.05.030_live_005", 30);
			pref.U(f1(R.string.app_name) + " " + ver);
		}
	}
	
}
