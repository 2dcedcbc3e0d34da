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

/**
 * Builds one screen from several preference XML resources and keeps leaf summaries in line with
 * the stored values.
 */
public class SettingsPreferenceFragment extends b.u.g_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	@Override
	public void t1(final Bundle pBundle) {
		super.t1(pBundle);

		// The arguments must hold an integer list under prefxml; if it is missing, the list is
		// null and the loop throws.
		final ArrayList<Integer> preferences = q.getIntegerArrayList("prefxml");
		for (final int preference : preferences)
			u2(preference);

		// Runs only after every resource is inflated, once per resource, in the same order.
		for (final int preference : preferences)
			b.u.k_2.f(M0(), preference, false);
		
		Preference pref = D("pref_infotext");
		if (pref != null) {
			CharSequence summary = "";
			pref.W("");
			String infoText = "";
			final String infoTextUrl = "";
			
			if (!TextUtils.isEmpty(infoText) && !TextUtils.isEmpty(infoTextUrl)) {
				pref.v = new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(infoTextUrl));

				final SpannableString linkSummary = new SpannableString(" ");
				summary = linkSummary;
				linkSummary.setSpan(new ForegroundColorSpan(b.i.c.a_2.b(M0(), R.color.linkcolor)), 1, linkSummary.length(), 0);
			}

			pref.U(summary);
		}
		
		// Sets every leaf summary once at creation; later edits arrive through
		// onSharedPreferenceChanged.
		updateSummaryRecursively(i0.i);
	}

	@Override
	public void J1() {
		P = true;

		final Preference root = i0.i;
		// Removal and registration use the same root's shared preferences; with no root, neither
		// step happens.
		if (root != null)
			root.s().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void O1() {
		P = true;

		final Preference root = i0.i;
		if (root != null)
			root.s().registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Inflation is done in t1 from the argument list instead.
	 */
	@Override
	public void v2(final Bundle pBundle, final String pRootKey) {
	}

	@Override
	public void P(final Preference pPreference) {
		// Custom number and text preferences open their own dialogs under TAG_FRAGMENT_DIALOG; all
		// other types fall back to the default handling.
		if (pPreference instanceof NumberPickerPreference) {
			final NumberPickerDialog f = new NumberPickerDialog();

			final Bundle b = new Bundle(1);
			b.putString("key", pPreference.u_3);
			f.i2(b);

			f.q2(this, 0);
			f.z2(C, "TAG_FRAGMENT_DIALOG");
		}
		else if (pPreference instanceof de.galtario.supersense.util.preference.EditTextPreference) {
			final TextLengthDialog f = TextLengthDialog.newInstance(pPreference.u_3, ((de.galtario.supersense.util.preference.EditTextPreference)pPreference).minimum, ((de.galtario.supersense.util.preference.EditTextPreference)pPreference).maximum, ((de.galtario.supersense.util.preference.EditTextPreference)pPreference).flagEnabled);
			f.q2(this, 0);
			f.z2(C, "TAG_FRAGMENT_DIALOG");
		}
		else if (pPreference instanceof EditTextPreference) {
			// Plain text preferences get no length limits: minimum 0, maximum 0, flag off.
			final TextLengthDialog f = TextLengthDialog.newInstance(pPreference.u_3, 0, 0, false);
			f.q2(this, 0);
			f.z2(C, "TAG_FRAGMENT_DIALOG");
		}
		else
			super.P(pPreference);
	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences pPrefs, final String pKey) {
		// updateSummary does nothing for null, since every instanceof check fails.
		updateSummary(D(pKey));
	}

	public final void updateSummary(final Preference pPreference) {
		if (pPreference instanceof ListPreference) {
			((ListPreference)pPreference).U(((ListPreference)pPreference).b0());
		}
		// If q's text contains "password" in any letter case, six asterisks replace the value.
		if (pPreference instanceof EditTextPreference) {
			// password values are masked in the summary
			boolean isPasswordPref = pPreference.q.toString().toLowerCase().contains("password");
			((EditTextPreference)pPreference).U(isPasswordPref ? "******" : ((EditTextPreference)pPreference).a0());
		}
		if (pPreference instanceof MultiSelectListPreference) {
			((MultiSelectListPreference)pPreference).U(((EditTextPreference)pPreference).a0());
		}
	}

	/**
	 * Walks groups depth first; only leaves get a summary, never the groups themselves.
	 */
	public final void updateSummaryRecursively(final Preference pPreference) {
		if (pPreference instanceof PreferenceGroup) {
			final PreferenceGroup preferenceGroup = (PreferenceGroup)pPreference;
			for (int i = 0; i < preferenceGroup.c0(); i++)
				updateSummaryRecursively(preferenceGroup.b0(i));
		}
		else {
			updateSummary(pPreference);
		}
	}

}
