/*
 * Checks the launcher screen under Robolectric. The brand stored under current_brand in the
 * branding preferences picks the text shown. A delayed step then opens the home screen after 5
 * seconds, or the radar for a radar link, and finishes the splash. splash(...) writes the brand
 * before building the activity, so the value is in place when the screen reads it. Time is moved
 * forward with ShadowLooper.idleMainLooper, which lets the tests check both sides of the delay.
 */
package de.galtario.supersense.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.radar.data.RadarApiConfig;
import de.galtario.supersense.radar.ui.RadarActivity;

/** The launcher: the active brand's splash for 5 s, then the home screen or, for a radar link, the radar. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private SplashActivity splash(String brand, Intent intent) {
        if (brand != null) {
            // commit() writes synchronously, unlike apply(), so the activity built next reads the
            // new brand.
            app.getSharedPreferences("branding", Context.MODE_PRIVATE).edit().putString("current_brand", brand).commit();
        }
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static String shownText(SplashActivity splash) {
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The text view is the first child of the first child under android.R.id.content, and the
        // cast to TextView fails if the layout nests it any deeper.
        View layout = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return ((TextView) layout).getText().toString();
    }

    @Test
    public void activeBrandIsShownThenHomeOpensAfterFiveSeconds() {
        SplashActivity splash = splash("mr01", null);
        assertEquals("MR Camper", shownText(splash));

        // 4900 ms is just short of the delay, so nothing has started yet; the next 100 ms reaches
        // 5000 ms and the home intent appears.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(OverviewActivity.class.getName(), home.getComponent().getClassName());
        // The flags start home in a new task without animation and bring an existing home screen
        // to the front.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
                home.getFlags());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leftDuringTheFiveSecondsNothingOpens() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroyed before the delay ends, the splash starts nothing, even after the full 5
        // seconds pass.
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void unknownOrMissingBrandFallsBackToTheDefault() {
        // No stored brand and the unknown key zz99 both give the default text, while nb01 selects
        // its own.
        assertEquals("Camper Sensors", shownText(splash(null, null)));
        assertEquals("Camper Sensors", shownText(splash("zz99", null)));
        assertEquals("NB Camper", shownText(splash("nb01", null)));
    }

    @Test
    public void radarLinkOpensTheRadarInstead() {
        // The link is the radar API base address with a placeID query parameter of 42.
        Uri link = Uri.parse(RadarApiConfig.baseUrl().toString()).buildUpon().appendQueryParameter("placeID", "42").build();
        // the manifest's filter: a browser hands the link to the splash
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE), 0).activityInfo.name);
        // Built with that VIEW intent, the splash hands the same URI on to RadarActivity after the
        // delay.
        SplashActivity splash = splash(null, new Intent(Intent.ACTION_VIEW, link));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        Intent radar = shadowOf(splash).getNextStartedActivity();
        assertEquals(RadarActivity.class.getName(), radar.getComponent().getClassName());
        assertEquals(link, radar.getData());
        assertTrue(splash.isFinishing());
    }
}
