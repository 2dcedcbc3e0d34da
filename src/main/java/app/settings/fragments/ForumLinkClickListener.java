package app.settings.fragments;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.preference.Preference;

import de.galtario.digicamper.R;

/**
 * Returns false on both paths; with a browser present, a view intent for the help page is attached
 * to the preference first.
 */
public final class ForumLinkClickListener implements Preference.e_2 {
    public final SupportSettingsFragment settingsFragment;

    public ForumLinkClickListener(SupportSettingsFragment pSettingsFragment) {
        this.settingsFragment = pSettingsFragment;
    }

    @Override
    public final boolean a(Preference preference) {
        androidx.fragment.app.Fragment fragment = this.settingsFragment;
        String url = "http://www.vendor.example/help.php";
        // without a browser the link cannot be opened
        if (q.b.a.a0.d_2.a(fragment.c2(), q.b.a.a0.a_2.a) == null) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.settingsFragment.c2(), this.settingsFragment.b1().getText(R.string.web_forum_no_browsers_message), 1).show();
            return false;
        }
        preference.v = new Intent("android.intent.action.VIEW", Uri.parse(url));
        return false;
    }
}
