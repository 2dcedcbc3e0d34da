/*
 * Drives the live-mode switch end to end under Robolectric. The test signs bob in, grants location
 * permissions and registers a binder so that binding to OngoingLiveLocationService connects. It
 * then opens settings from the overview's navigation drawer and flips the checkbox on the second
 * settings page. It builds the service from the intent that the switch started and feeds simulated
 * locations until the server records bob's position. Switching the checkbox off again must leave
 * the service stopped by itself.
 */
package de.galtario.supersense.radar;

import static de.galtario.supersense.WebApiSteps.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceFragmentCompat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import de.galtario.digicamper.R;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.activity.SettingsActivity;
import de.galtario.supersense.radar.live.OngoingLiveLocationService;

/** The radar's live mode: the radar settings' switch sends the position over the live-mode WebSocket. */
@RunWith(RobolectricTestRunner.class)
public class LiveLocationTest extends RadarTest {

    @Test
    public void theLiveModeSwitchSendsThePositionOverTheWebSocket() throws Exception {
        steps.signIn("bob");
        // Background location is granted together with fine and coarse before anything is opened,
        // so the flow below has every location permission in place.
        shadowOf(steps.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager locations = (LocationManager) steps.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        // the system's part: binding connects to the service
        shadowOf(steps.app).setComponentNameAndServiceForBindService(new ComponentName(steps.app, OngoingLiveLocationService.class), new Binder());
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.onNavigationItemSelected(home.iNavigationView.getMenu().findItem(R.id.nav_settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Page 1 of the pager holds the radar settings, and the looper must idle so that its
        // fragment exists before findPreference is called on fragments.get(1).
        settings.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        CheckBoxPreference live = ((PreferenceFragmentCompat) settings.pagerAdapter.fragments.get(1)).findPreference("pref_radar_live_mode_enabled");
        live.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(live.isChecked());

        Intent started = shadowOf(steps.app).getNextStartedService();
        assertEquals(OngoingLiveLocationService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the test creates it from the
        // very intent that the switch started.
        ServiceController<OngoingLiveLocationService> service = Robolectric.buildService(OngoingLiveLocationService.class, started).create();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(47.5);
        here.setLongitude(9.25);
        // Each attempt gives the location a fresh time, simulates it and runs the main looper for
        // two seconds. It then asks the server for bob's position, so the lambda yields null until
        // one has arrived.
        JSONObject sent = await(() -> {
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here);
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            return steps.web.live.positions.get("bob");
        });
        // The JSON the server received carries the simulated coordinates under lat and lng.
        assertEquals(47.5, sent.getDouble("lat"), 1e-9);
        assertEquals(9.25, sent.getDouble("lng"), 1e-9);

        // switched off: the launcher unbinds; the system's part: the last unbinding reaches the service, which ends itself
        live.performClick();
        ShadowLooper.idleMainLooper();
        // The unbind is played by hand only when the app really unbound its connection, because a
        // ServiceController gets no unbinding on its own. isStoppedBySelf then checks that the
        // service called stopSelf.
        if (!shadowOf(steps.app).getUnboundServiceConnections().isEmpty()) service.unbind();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
