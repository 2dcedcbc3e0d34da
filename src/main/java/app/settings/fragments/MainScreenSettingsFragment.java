package app.settings.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import app.dialogs.AppUtils;
import app.core.data.TankSettingsManager;
import app.tank.sensor.TankSettingsPublisher;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import java.util.Set;

/**
 * Main screen settings: keep screen on, debug mode, and the count summary of the chosen main
 * screen items.
 */
public class MainScreenSettingsFragment extends AboutPreferenceFragment {

	public static final int DEFAULT_FLAGS = 0;
	public TankSettingsPublisher debugSettings;

	@Override
	public void t1(final Bundle pBundle) {
		super.t1(pBundle);

		final Context context = c2();
		final int flags = App.DEFAULT_FLAGS;
		// The application must be App, and its settingsPublisher must be a TankSettingsManager for
		// the cast below.
		final App app = (App) context.getApplicationContext();
		debugSettings = app.settingsPublisher;
		final Preference debugModePreference = requirePreference("pref_debug_mode_enabled");
		debugModePreference.X(((TankSettingsManager) debugSettings).isDebugMode());

		final Preference itemsPreference = D("pref_mainscreenitems");
		if (itemsPreference != null) {
			itemsPreference.n = new Preference.d_2() {
				@Override
				public boolean a(final Preference pPreference, final Object pValue) {
					@SuppressWarnings("unchecked") final Set<String> selection = (Set<String>)pValue;
					final int flags = MainScreenSettingsFragment.DEFAULT_FLAGS;
					updateItemsSummary(pPreference, selection);

					return true;
				}
			};
			
			// Sets the summary at creation; the listener covers later changes.
			updateItemsSummary(itemsPreference, ((MultiSelectListPreference)itemsPreference).e0);
		}
	}

	@Override
	public boolean onPreferenceChange(final Preference pPreference, final Object pValue) {
		boolean result = true;

		switch (pPreference.u_3) {
			case "pref_keepscreenon":
				result = true;
				// The value must be a Boolean; it takes effect immediately rather than on the next
				// start.
				AppUtils.setKeepScreenOn(a2(), (Boolean)pValue);

				break;
			case "pref_debug_mode_enabled":
				// Posted rather than run here, so it runs after this method returns and the change
				// is accepted.
				j0.post(new DebugModeRunnable(this));
				break;
		}

		return result;
	}

	public final void updateItemsSummary(final Preference pItemsPreference, final Set<String> pSelection) {
		if (pItemsPreference instanceof MultiSelectListPreference) {
			if (pSelection != null) {
				final String[] entries = b1().getStringArray(R.array.mainscreenitems_entries);
				final int count = pSelection.size();
				// The entry array must be non-null here; unlike the fill level screen, there is no
				// fallback to the selection size.
				final int max = entries.length;
				
				pItemsPreference.U(String.format(f1(R.string.settings_action_summary_selectionitems), count, max));
			}
		}
	}

}
