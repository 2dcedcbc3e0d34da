/*
 * Generic settings screen assembled from one or more XML resources passed as an integer list under
 * prefxml. It writes their default values, fills the info-text entry and sets each leaf
 * preference's summary from its current value. While resumed it listens to the shared preferences
 * and refreshes the summary of whichever key changes. Number-picker and edit-text preferences open
 * app dialogs targeted at this fragment instead of the stock ones.
 */
package app.settings.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import app.ui.tank.NumberPickerDialog;
import app.ui.tank.TextLengthDialog;
import de.galtario.digicamper.R;
import de.galtario.supersense.util.preference.NumberPickerPreference;

import java.util.ArrayList;

public class SettingsPreferenceFragment extends androidx.preference.PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	@Override
	public void onCreate(final Bundle pBundle) {
		super.onCreate(pBundle);

		// The arguments must carry a non-null list under prefxml; the resources are added in list
		// order into one screen.
		final ArrayList<Integer> preferences = getArguments().getIntegerArrayList("prefxml");
		for (final int preference : preferences)
			addPreferencesFromResource(preference);

		for (final int preference : preferences)
			androidx.preference.PreferenceManager.setDefaultValues(getContext(), preference, false);
		
		Preference pref = findPreference("pref_infotext");
		if (pref != null) {
			// The title is cleared, and the summary stays empty unless both info text and URL are
			// non-empty; in that case a click opens the URL through a view intent.
			CharSequence summary = "";
			pref.setTitle("");
			String infoText = "";
			final String infoTextUrl = "";
			
			if (!TextUtils.isEmpty(infoText) && !TextUtils.isEmpty(infoTextUrl)) {
				pref.setIntent(new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(infoTextUrl)));

				final SpannableString linkSummary = new SpannableString(" ");
				summary = linkSummary;
				linkSummary.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.linkcolor)), 1, linkSummary.length(), 0);
			}

			pref.setSummary(summary);
		}
		
		// An empty resource list leaves the screen null, which passes through updateSummary
		// without effect.
		updateSummaryRecursively(getPreferenceScreen());
	}

	@Override
	public void onPause() {
		super.onPause();

		final Preference root = getPreferenceScreen();
		// Mirrors the registration in onResume; the null check covers a screen that was never
		// built.
		if (root != null)
			root.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		final Preference root = getPreferenceScreen();
		if (root != null)
			root.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Left empty because the hierarchy comes from the prefxml list in onCreate.
	 */
	@Override
	public void onCreatePreferences(final Bundle pBundle, final String pRootKey) {
	}

	@Override
	public void onDisplayPreferenceDialog(final Preference pPreference) {
		// The first matching branch wins: the app's EditTextPreference is tested before the
		// androidx one so its minimum, maximum and flag reach the dialog, while a plain androidx
		// EditTextPreference gets 0, 0 and false. Every other type falls through to the stock
		// dialogs.
		if (pPreference instanceof NumberPickerPreference) {
			final NumberPickerDialog f = new NumberPickerDialog();

			final Bundle b = new Bundle(1);
			b.putString("key", pPreference.getKey());
			f.setArguments(b);

			// Setting the target lets the dialog reach this fragment; the only argument it
			// receives is the preference key.
			f.setTargetFragment(this, 0);
			f.show(getParentFragmentManager(), "TAG_FRAGMENT_DIALOG");
		}
		else if (pPreference instanceof de.galtario.supersense.util.preference.EditTextPreference) {
			final TextLengthDialog f = TextLengthDialog.newInstance(pPreference.getKey(), ((de.galtario.supersense.util.preference.EditTextPreference)pPreference).minimum, ((de.galtario.supersense.util.preference.EditTextPreference)pPreference).maximum, ((de.galtario.supersense.util.preference.EditTextPreference)pPreference).flagEnabled);
			f.setTargetFragment(this, 0);
			f.show(getParentFragmentManager(), "TAG_FRAGMENT_DIALOG");
		}
		else if (pPreference instanceof EditTextPreference) {
			final TextLengthDialog f = TextLengthDialog.newInstance(pPreference.getKey(), 0, 0, false);
			f.setTargetFragment(this, 0);
			f.show(getParentFragmentManager(), "TAG_FRAGMENT_DIALOG");
		}
		else
			super.onDisplayPreferenceDialog(pPreference);
	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences pPrefs, final String pKey) {
		// Keys not on this screen give null from findPreference, and updateSummary ignores null.
		updateSummary(findPreference(pKey));
	}

	/**
	 * List preferences show the label of the chosen entry, which is null when the value matches
	 * none. Edit-text preferences need a non-null title, and a title such as "Account Password"
	 * turns the summary into "******". Multi-selects join their values with ", ", giving for
	 * example "a, b".
	 */
	public final void updateSummary(final Preference pPreference) {
		if (pPreference instanceof ListPreference) {
			((ListPreference)pPreference).setSummary(((ListPreference)pPreference).getEntry());
		}
		if (pPreference instanceof EditTextPreference) {
			// password values are masked in the summary
			boolean isPasswordPref = pPreference.getTitle().toString().toLowerCase().contains("password");
			((EditTextPreference)pPreference).setSummary(isPasswordPref ? "******" : ((EditTextPreference)pPreference).getText());
		}
		if (pPreference instanceof MultiSelectListPreference) {
			((MultiSelectListPreference)pPreference).setSummary(TextUtils.join(", ", ((MultiSelectListPreference)pPreference).getValues()));
		}
	}

	/**
	 * Depth-first over groups; only non-group preferences receive a summary, so category and
	 * screen summaries are left alone.
	 */
	public final void updateSummaryRecursively(final Preference pPreference) {
		if (pPreference instanceof PreferenceGroup) {
			final PreferenceGroup preferenceGroup = (PreferenceGroup)pPreference;
			for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++)
				updateSummaryRecursively(preferenceGroup.getPreference(i));
		}
		else {
			updateSummary(pPreference);
		}
	}

}
