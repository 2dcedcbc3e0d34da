/*
 * Drives the about screen under Robolectric and checks it against the app object it shares with
 * that screen. One test reads the version line, clicks the two special buttons, and compares the
 * started VIEW intent, the clipboard text and the toast with values taken from the app's own
 * strings and device identifier. The other test long-presses the icon, picks a brand from the
 * dialog, and reads the stored brand back from the branding preferences. Each test builds its own
 * activity and idles the main looper after setup so posted fragment work has run before views are
 * looked up.
 */
package de.galtario.supersense.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import de.galtario.supersense.App;

/** The about screen (AboutLibraries' fragment): version, privacy policy link and the device id. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void showsTheVersionOpensThePrivacyPolicyAndCopiesTheDeviceId() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = about.findViewById(de.galtario.digicamper.R.id.about_content);
        // Measuring and laying out the content at a fixed 1080 by 1920 size, then idling again,
        // puts the fragment's views in place before they are looked up below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        TextView version = about.findViewById(com.mikepenz.aboutlibraries.R.id.aboutVersion);
        // The expected line is the version name followed by the version code 30 in parentheses.
        assertEquals("Version 1.05.030_live_005 (30)", version.getText().toString());

        about.findViewById(com.mikepenz.aboutlibraries.R.id.aboutSpecial1).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The expected address is read from the app's resources, so the check follows whatever the
        // string resource holds.
        assertEquals(app.getString(de.galtario.digicamper.R.string.privacy_policy_url), privacy.getDataString());

        about.findViewById(com.mikepenz.aboutlibraries.R.id.aboutSpecial2).performClick();
        String id = app.getDeviceIdentifier();
        // The clipboard's first item must equal the identifier the app itself reports.
        assertEquals(id, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(de.galtario.digicamper.R.string.action_about_device_id_copied_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressOnTheIconSwitchesTheBrand() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        about.findViewById(com.mikepenz.aboutlibraries.R.id.aboutIcon).performLongClick();
        androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's rows follow the key order of the branding config's brands map, so the row
        // for mr01 is looked up there rather than fixed; the index is passed as both position and
        // id.
        int mr01 = new java.util.ArrayList<>(((app.branding.BrandingConfig) app.brandingSettings).brands.keySet()).indexOf("mr01");
        chooser.getListView().performItemClick(null, mr01, mr01);
        ShadowLooper.idleMainLooper();
        // The choice is kept under current_brand in the branding preferences, the same key the
        // splash tests write to select a brand.
        assertEquals("mr01", app.getSharedPreferences("branding", 0).getString("current_brand", null));
    }
}
