/*
 * Exercises the home screen under Robolectric against the app's own repositories. Devices are
 * attached through the SensorManager in development mode so they get simulated sessions. The
 * drawer, start destination, rating dialog, header login action and configuration import are then
 * checked through the activity's views, the intents it starts and the stored preferences. The
 * import tests write a file with the app's own exporter, open the home screen with a VIEW intent
 * for it, and read the capacity back from the SensorConfigRepository. Reading the file needs the
 * storage permission, which is either granted up front or granted after the rationale screen
 * returns.
 */
package de.galtario.supersense.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.alarm.tank.SensorManager;
import app.radar.deeplink.RadarUtils;
import app.settings.json.ConfigurationIo;
import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.SensorType;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;
import ble.device.DeviceInfo;
import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity;
import de.galtario.supersense.ng.ui.sharing.ShareSensorsActivity.SharePage;

/** The home screen: drawer, start destination, rating dialog, header login button and configuration import. */
@RunWith(RobolectricTestRunner.class)
public class OverviewActivityTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; the rating test sets the first
     * launch a whole number of days back.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * The tank whose configuration the import tests export and read back: device name Tank A, id
     * T1, sensor 1.
     */
    private static final DeviceTankSensor TANK_A = DeviceTankSensor.of("Tank A", "T1", 1);

    /**
     * The app and its stores are cast to their concrete classes so the tests can reach fields such
     * as runtimeFlags and preferences directly.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SettingsStore settings = (SettingsStore) app.preferenceStore;
    private final SensorConfigRepository configs = (SensorConfigRepository) app.sensorConfigRepository;

    /** FileProvider keeps its roots in a static cache, which would still hold the previous test's folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // If the AndroidX class no longer has a field named sCache, getDeclaredField throws and
        // every test in this class fails during setup.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The made-up devices below get the app's simulated sessions, not Bluetooth LE ones. */
    @Before
    public void simulateSensors() {
        settings.runtimeFlags.put("pref_development_mode_enabled", Boolean.TRUE);
    }

    private static DeviceInfo device(String id, SensorType type) {
        // Each made-up device is named "Device " plus its id and addressed "AA:" plus its id, so
        // different ids give different addresses.
        return new DeviceInfo(id, "Device " + id, "AA:" + id, type, 0);
    }

    private void attach(DeviceInfo device) {
        ((SensorManager) app.sensorRepository).attachDevice(device, false);
    }

    /**
     * A null intent gives a plain launch; idling after setup lets navigation and dialogs posted
     * during startup finish before any assertion.
     */
    private static OverviewActivity start(Intent intent) {
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static boolean visible(OverviewActivity home, int item) {
        return home.iNavigationView.getMenu().findItem(item).isVisible();
    }

    /**
     * The id of the destination the nav controller is showing now.
     */
    private static int current(OverviewActivity home) {
        return home.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void drawerFollowsTheKnownSensorTypesAndHomeOpensOnTheFirstOne() {
        // A fluid tank and a motion detector are attached but no tire-pressure device, so the
        // wheels item must be hidden; the share token stored in Realm below is what makes shared
        // links visible.
        attach(device("T1", SensorType.FluidTank));
        attach(device("M1", SensorType.MotionDetector));
        ((ShareTokenRepository) app.realmHolder).realm.executeTransaction(realm -> realm.copyToRealm(
                new ShareToken("tok", "r1", "Link", 0L, 0, null, null, new io.realm.RealmList<>(), new io.realm.RealmList<>())));

        OverviewActivity home = start(null);

        assertTrue(visible(home, R.id.nav_fill_levels));
        assertFalse(visible(home, R.id.nav_wheels_overview));
        assertTrue(visible(home, R.id.nav_motion_alarm_system));
        assertTrue(visible(home, R.id.nav_share_sensors));
        assertTrue(visible(home, R.id.nav_shared_links));
        assertFalse(visible(home, R.id.nav_export_logs));
        // With no last-visited screen stored, home opens on fill levels and records that screen's
        // navigation id as the last visited one.
        assertEquals(R.id.nav_fill_levels, current(home));
        assertEquals("navigation://main/fluid-tanks", settings.preferences.getString("pref_ui_navigation_main_last_visited_id", null));
    }

    @Test
    public void lastVisitedScreenWinsWhileItsTypeIsPresentAndAScreenWithoutSensorsIsLeft() {
        attach(device("T1", SensorType.FluidTank));
        // The controller is kept so that the same activity can be stopped and restarted later in
        // the test.
        ActivityController<OverviewActivity> controller = Robolectric.buildActivity(OverviewActivity.class).setup();
        OverviewActivity home = controller.get();
        // No share token exists in this test, so shared links stays hidden.
        assertFalse(visible(home, R.id.nav_shared_links));
        attach(device("W1", SensorType.TirePressure));
        settings.saveLastVisitedId("navigation://main/tpms-wheels");
        // With a tire-pressure device now present, a stored tpms-wheels id becomes the start
        // destination.
        assertEquals(R.id.nav_wheels_overview, home.getStartDestinationId());
        settings.saveLastVisitedId("navigation://main/motion-alarm-system");
        // No motion detector is attached, so the stored motion-alarm id is passed over and fill
        // levels is chosen.
        assertEquals(R.id.nav_fill_levels, home.getStartDestinationId());

        ((SensorManager) app.sensorRepository).removeSession(device("T1", SensorType.FluidTank));
        ((SensorManager) app.sensorRepository).removeSession(device("W1", SensorType.TirePressure));
        // After both sessions are removed, a stop and restart makes home pick its destination
        // again. With no sensors left it shows the getting-started radar screen, and the stored
        // last-visited id is cleared.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_getting_started_radar, current(home));
        assertNull(settings.preferences.getString("pref_ui_navigation_main_last_visited_id", null));
    }

    @Test
    public void ratingDialogAppearsAfterEightLaunchesAndFiveDaysUntilDeclined() {
        // Eight launches but only four days since the first launch: no dialog shows, and this
        // launch raises the count to 9.
        RadarUtils.putLongPref(app, "launchCount", 8);
        RadarUtils.putLongPref(app, "dateFirstLaunch", System.currentTimeMillis() - 4 * DAY);
        start(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(9, RadarUtils.getSettings(app).getLong("launchCount", 0));

        // Six days meets the five-day condition, and the count is already past eight, so the
        // rating dialog appears.
        RadarUtils.putLongPref(app, "dateFirstLaunch", System.currentTimeMillis() - 6 * DAY);
        start(null);
        android.app.AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rating.isShowing());
        assertEquals("Rate SuperSense", shadowOf(rating).getTitle().toString());

        // Declining and then resetting the shadow's dialog record lets the next launch prove that
        // no new dialog is created.
        rating.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.reset();
        start(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void headerButtonLogsInOrOutThroughTheSharingScreen() {
        // Logged out, the button leads to the Authenticate page; once a name and id are stored,
        // the title names the user and the button leads to Logout.
        assertHeaderLeadsTo(start(null), "Not logged in", SharePage.Authenticate);

        app.credentialsStore.setNameAndId("anna", "secret");
        assertHeaderLeadsTo(start(null), "Logged in as anna", SharePage.Logout);
    }

    private static void assertHeaderLeadsTo(OverviewActivity home, String title, SharePage page) {
        android.view.View header = home.iNavigationView.getHeaderView(0);
        assertEquals(title, ((TextView) header.findViewById(R.id.nav_header_login_title)).getText().toString());
        // a click within a second of the last one counts as a double click and is dropped
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        header.findViewById(R.id.nav_header_login_action).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("de.galtario.supersense.ng.ui.sharing.ShareSensorsActivity", next.getComponent().getClassName());
        // The page travels as the serializable extra share_page.
        assertEquals(page, next.getSerializableExtra("share_page"));
    }

    /** A VIEW intent for a file that holds Tank A's configuration with the capacity, in the app's export format. */
    private Intent exported(float capacity) throws Exception {
        // The entry gets the capacity and is exported on its own. The last segment of the returned
        // URI names the file in the exported_settings folder, and the VIEW intent points at that
        // file.
        SensorConfigEntry entry = configs.getOrCreateSensor(TANK_A);
        entry.capacity = capacity;
        Uri shared = new ConfigurationIo(app).exportConfigurations(() -> Collections.singletonList(entry));
        return view(new File(new File(app.getFilesDir(), "exported_settings"), shared.getLastPathSegment()));
    }

    private static Intent view(File file) {
        // A file: URI rather than a content URI.
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
    }

    /**
     * -1 means no configuration is stored for Tank A, which the failure and rationale tests use to
     * show that nothing was imported.
     */
    private float storedCapacity() {
        SensorConfigEntry stored = configs.findSensor(TANK_A);
        return stored == null ? -1f : stored.capacity;
    }

    @Test
    public void importedConfigurationUpdatesTheStoredOneAndOffersManageDevices() throws Exception {
        // The stored capacity must differ from 123 before the import, so the later equality proves
        // the import changed it.
        Intent intent = exported(123f);
        configs.obtainSensor(TANK_A);
        assertNotEquals(123f, storedCapacity(), 0f);
        // With the permission already granted, the import runs during startup.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");

        OverviewActivity home = start(intent);

        assertEquals(123f, storedCapacity(), 0f);
        // The home screen clears the intent's data once the file is handled.
        assertNull(home.getIntent().getData());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.export_confirm_open_manage_devices_message),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Accepting the offer opens the device discovery screen.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("de.galtario.supersense.ng.ui.discovery.DeviceDiscoveryActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadableOrInvalidFileGivesTheFailureToast() throws Exception {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // The content names Tank A with sensor number 9 and no other fields; the test expects it
        // to fail like a missing file.
        File invalid = new File(app.getFilesDir(), "invalid.json");
        try (FileWriter writer = new FileWriter(invalid)) {
            writer.write("{\"configurations\":[{\"deviceName\":\"Tank A\",\"sensorNumber\":9}]}");
        }
        // One file that does not exist and one invalid file must each give the same failure toast;
        // the toast record is reset on each pass so only this launch's toast is seen.
        for (File file : new File[] {new File(app.getFilesDir(), "missing.json"), invalid}) {
            ShadowToast.reset();
            start(view(file));
            assertEquals(app.getString(R.string.export_failed_import_message), ShadowToast.getTextOfLatestToast());
        }
        // Neither failed import stored anything for Tank A.
        assertEquals(-1f, storedCapacity(), 0f);
    }

    @Test
    public void fileImportWaitsForTheStoragePermissionRationale() throws Exception {
        // Without the permission, the home screen starts the rationale screen for a result instead
        // of importing.
        OverviewActivity home = start(exported(77f));

        Intent rationale = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RationaleActivity.RationaleIntention.SettingsImport, rationale.getSerializableExtra("intention"));
        assertArrayEquals(new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, rationale.getStringArrayExtra("permissions"));
        assertEquals(-1f, storedCapacity(), 0f);

        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // Granting the permission and returning RESULT_OK to the waiting request resumes the
        // import, so capacity 77 ends up stored.
        shadowOf(home).receiveResult(rationale, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(77f, storedCapacity(), 0f);
    }
}
