/*
 * A Robolectric test of the two getting-started pages that OverviewActivity shows in its nav host.
 * page() reads the host's primary navigation fragment. clickAndGetStarted() presses that page's
 * manage_devices_button and returns the class name of the activity it started. The test checks the
 * radar page shown at start, then switches to the plain getting-started page through the drawer
 * item.
 */
package de.galtario.supersense.ng.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import de.galtario.digicamper.R;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.radar.ui.RadarActivity;

/** The getting-started pages of the home screen: their buttons open the radar and the device list. */
@RunWith(RobolectricTestRunner.class)
public class GettingStartedFragmentTest {

    private static Fragment page(OverviewActivity home) {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String clickAndGetStarted(OverviewActivity home) {
        // Both pages use the same button id, so one helper serves each of them.
        page(home).requireView().findViewById(R.id.manage_devices_button).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call sees only the
        // second click.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void radarAndManageDevicesButtonsNavigate() {
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(page(home) instanceof GettingStartedRadarFragment);
        assertEquals(RadarActivity.class.getName(), clickAndGetStarted(home));

        // The drawer item is selected in code without opening the drawer; the idle lets navigation
        // replace the page.
        home.onNavigationItemSelected(home.iNavigationView.getMenu().findItem(R.id.nav_getting_started));
        ShadowLooper.idleMainLooper();
        assertTrue(page(home) instanceof GettingStartedFragment);
        assertEquals("de.galtario.supersense.ng.ui.discovery.DeviceDiscoveryActivity", clickAndGetStarted(home));
    }
}
