/*
 * Runs the share-sensors flow end to end against sharing endpoints registered on the WebApiTest
 * server. One test attaches a fluid tank and a tyre through the SensorManager and feeds the tank a
 * level. It then signs in, opens the screen the way the drawer does, picks one card from each list
 * and triggers the share menu action. Finally it checks the server's records, the ShareToken
 * stored locally and the links page. The other test opens the screen signed out and expects the
 * authenticate page with sharing as its next step. Work crosses threads and the server, so results
 * are polled with await while idling the main looper.
 */
package de.galtario.supersense.ng.ui.sharing;

import static de.galtario.supersense.WebApiSteps.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.alarm.tank.SensorManager;
import app.tank.sensor.SensorType;
import app.tank.sensor.ShareToken;
import app.tank.sensor.TankSensorRepository;
import app.tanks.core.calibration.Tire;
import ble.device.DeviceInfo;
import ble.motion.ConnectableSession;
import de.galtario.digicamper.R;
import de.galtario.supersense.WebApiTest;
import de.galtario.supersense.activity.OverviewActivity;
import webapi.SharingEndpoints;

/**
 * Sharing sensors, opened from the home screen's drawer: the tanks and tyres are listed with their
 * values; the chosen tank and tyre are made on the sharing server (their devices, the fluid tank and the
 * tyre sensor), a link holding them is made there and stored here, and the links page offers it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSensorsTest extends WebApiTest {

    /**
     * The cast exposes the manager's fluidDevices, sessions and fluidListener, used below to fake
     * a connected tank that reports a level.
     */
    private final SensorManager sensors = (SensorManager) app.sensorRepository;
    /**
     * One endpoints instance per test; records() reads back what the screen created on the server.
     */
    private final SharingEndpoints sharing = new SharingEndpoints();

    /**
     * Before each test, switches the development-mode runtime flag on and registers the sharing
     * endpoints with the test server, so the screen's sharing requests are answered.
     */
    @Before
    public void addTheSharingEndpoints() throws Exception {
        ((app.tank.sensor.SettingsStore) app.preferenceStore).runtimeFlags.put("pref_development_mode_enabled", Boolean.TRUE);
        web.server.endpoints.add(sharing);
    }

    /** The drawer's "Share sensors": the sharing screen it opens. */
    private ShareSensorsActivity openFromTheDrawer() {
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // Idling lets the home screen finish its setup before the drawer menu item is looked up
        // and selected.
        ShadowLooper.idleMainLooper();
        home.onNavigationItemSelected(home.iNavigationView.getMenu().findItem(R.id.nav_share_sensors));
        // Robolectric does not launch the started activity, so its intent is replayed into a newly
        // built ShareSensorsActivity.
        return Robolectric.buildActivity(ShareSensorsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Polls until the list has a first child. Each try idles the looper, then measures at exactly
     * 1000 by 2000 and lays out, because a RecyclerView creates its rows only during layout and
     * Robolectric lays nothing out by itself.
     */
    private static View first(RecyclerView list) throws Exception {
        return await(() -> {
            ShadowLooper.idleMainLooper();
            // Exact specs give the rows a real width, which the square level check below depends
            // on.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            return list.getChildAt(0);
        });
    }

    @Test
    public void aChosenTankAndTyreAreMadeOnTheServerAndTheirLinkIsStoredAndOffered() throws Exception {
        DeviceInfo device = new DeviceInfo("T1", "Tank T1", "AA:T1", SensorType.FluidTank, 0);
        sensors.attachDevice(device, true);
        // The repository learns of the tank asynchronously; waiting for findTank ensures a session
        // exists before the level is reported through it.
        await(() -> ((TankSensorRepository) sensors.fluidDevices).findTank("T1") != null);
        // The level goes through the same listener a real connection would call, with the device's
        // session and 1200 followed by three 9999 values.
        sensors.fluidListener.onLevelsReported((ConnectableSession) sensors.sessions.get("T1"), 1200, 9999, 9999, 9999);

        Tire tire = new Tire();
        tire.setIdentifier("w1");
        tire.setName("SSPS-FL-123456");
        tire.setDeviceAddress("AA:BB:CC:12:34:56");
        sensors.attachDevice(tire, true);
        // Signing in before opening lets the screen go straight to the sensor lists; signed out,
        // the authenticate page comes first, as the second test shows.
        web.signIn(app, "camper", "pw");
        ShareSensorsActivity screen = openFromTheDrawer();
        View tank = first(screen.findViewById(R.id.share_sensors_list_of_fluid_sensors));
        assertEquals("Tank T1", ((TextView) tank.findViewById(R.id.share_sensors_device_name_of_fluid_sensor)).getText().toString());
        // the tank's level is drawn in a square, as wide as the card
        View level = tank.findViewById(R.id.share_sensors_fluid_wave_view);
        // A positive width shows that layout took place; only then does comparing width and height
        // test anything.
        assertTrue(level.getWidth() > 0);
        assertEquals(level.getWidth(), level.getHeight());

        // chosen, then shared
        tank.findViewById(R.id.share_sensors_card_fluid_sensor_card_view).performClick();
        first(screen.findViewById(R.id.share_sensors_list_of_tire_pressure_sensors))
                .findViewById(R.id.share_sensors_card_tpms_sensor_card_view).performClick();
        // The options menu is handled by the inner page: the nav host is the activity's primary
        // navigation fragment, and the page is the primary navigation fragment of its child
        // manager.
        Fragment page = screen.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        page.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(R.id.action_share));
        // Waits, idling the looper each time, until the local store holds the token made by
        // sharing.
        ShareToken stored = await(() -> {
            ShadowLooper.idleMainLooper();
            return app.realmHolder.findAll().stream().findFirst().orElse(null);
        });

        // The remote tank names its device only by device_id; the name is found on the device
        // record with that id.
        JSONObject remoteTank = sharing.records("fluid-tanks").get(0);
        assertEquals("Tank T1", sharing.records("devices").stream()
                .filter(record -> record.optString("id").equals(remoteTank.optString("device_id"))).findFirst().get().optString("name"));
        JSONObject link = sharing.records("tokens").get(0);
        // The link refers to the remote tank and tyre by their record ids, in tanks and
        // tpmsSensors.
        assertEquals(remoteTank.getString("id"), link.getJSONArray("tanks").getString(0));
        JSONObject remoteTyre = sharing.records("tpms-sensors").get(0);
        assertEquals(remoteTyre.getString("id"), link.getJSONArray("tpmsSensors").getString(0));
        // The stored token mirrors the link's token and url and holds one entry and one tank
        // sensor.
        assertEquals(1, stored.entries.size());
        assertEquals(link.getString("token"), stored.token());
        assertEquals(link.getString("url"), stored.webUrl());
        assertEquals(1, stored.tankSensors.size());

        // the links page offers it
        View offered = first(screen.findViewById(R.id.sensor_links_list_of_links));
        // The links page lists the new link under the name the server gave it.
        assertEquals(link.getString("name"), ((TextView) offered.findViewById(R.id.sensor_links_link_name)).getText().toString());
    }

    @Test
    public void notSignedInTheSignInPageComesFirstAndLeadsOnToSharing() throws Exception {
        // No sign-in here, so opening sharing must route through the authenticate page.
        ShareSensorsActivity screen = openFromTheDrawer();
        ShadowLooper.idleMainLooper();
        androidx.navigation.NavController pages = androidx.navigation.Navigation.findNavController(screen, R.id.nav_host_fragment);
        assertEquals(R.id.nav_authenticate, pages.getCurrentDestination().getId());
        // The authenticate entry carries the share action's id as next_action, so that page can
        // continue to sharing once signed in.
        assertEquals(R.id.action_nav_share_sensors, pages.getBackStackEntry(R.id.nav_authenticate).getArguments().getInt("next_action"));
    }
}
