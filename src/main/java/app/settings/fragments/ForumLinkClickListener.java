/*
 * Click handler for the forum entry of a SupportSettingsFragment. When no installed browser
 * matches, it shows a long toast; otherwise it attaches a view intent for the help page to the
 * clicked preference.
 */
package app.settings.fragments;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.preference.Preference;

import de.galtario.digicamper.R;

public final class ForumLinkClickListener implements Preference.OnPreferenceClickListener {
    public final SupportSettingsFragment settingsFragment;

    public ForumLinkClickListener(SupportSettingsFragment pSettingsFragment) {
        this.settingsFragment = pSettingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        androidx.fragment.app.Fragment fragment = this.settingsFragment;
        String url = "http://www.vendor.example/help.php";
        // without a browser the link cannot be opened
        if (net.openid.appauth.browser.BrowserSelector.select(fragment.requireContext(), net.openid.appauth.browser.AnyBrowserMatcher.INSTANCE) == null) {
            // Toast duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.settingsFragment.requireContext(), this.settingsFragment.getResources().getText(R.string.web_forum_no_browsers_message), 1).show();
            return false;
        }
        preference.setIntent(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        // Returning false lets the preference continue its default click handling, which starts
        // the intent just set; true would suppress it.
        return false;
    }
}
