/*
 * Wires the help settings entries: one restarts the tutorial, one opens the forum through
 * ForumLinkClickListener, and one links to the store page. Each preference is null-checked, so a
 * key missing from the loaded hierarchy leaves that entry without an action.
 */
package app.settings.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;

import de.galtario.supersense.activity.OverviewActivity;

public class HelpSettingsFragment extends SupportSettingsFragment {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        final Preference preferenceTutorial = findPreference("pref_starttutorial");
        if (preferenceTutorial != null) {
            preferenceTutorial.setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference aPreference) {
                            // Finishing the hosting activity after starting the tutorial means
                            // Back does not return to settings. Returning true marks the click as
                            // handled.
                            Intent iTutorial = new Intent(getActivity(), OverviewActivity.class);
                            startActivity(iTutorial);
                            getActivity().finish();
                            return true;
                        }
                    });
        }

        Preference prefOnlineHelp = findPreference("pref_online_help");
        if (prefOnlineHelp != null) {
            prefOnlineHelp.setOnPreferenceClickListener(new ForumLinkClickListener(this));
        }

        Preference preferenceRate = findPreference("pref_rate_link");
        if (preferenceRate != null) {
            // With an intent set, the Preference starts the market URI itself on click, so no
            // listener is needed.
            preferenceRate.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=com.example.app")));
        }
    }
}
