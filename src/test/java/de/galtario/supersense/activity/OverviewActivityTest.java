package de.galtario.supersense.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import de.galtario.supersense.ng.ui.sharing.ShareSensorsActivity;

/** The home screen: drawer, start destination, rating dialog, header login button and configuration import. */
@RunWith(RobolectricTestRunner.class)
public class OverviewActivityTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final App app = (App) RuntimeEnvironment.getApplication();

    private void addDevice(String id, SensorType type) {
        ((SensorManager) app.sensorRepository).attachDevice(new DeviceInfo(id, "Device " + id, "AA:" + id, type, 0), false);
    }

    private static OverviewActivity start(Intent intent) {
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static boolean visible(OverviewActivity home, int item) {
        return home.iNavigationView.getMenu().findItem(item).isVisible();
    }

    private static int current(OverviewActivity home) {
        return home.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void drawerFollowsTheKnownSensorTypesAndHomeOpensOnTheFirstOne() {
        addDevice("T1", SensorType.FluidTank);
        addDevice("M1", SensorType.MotionDetector);
        ShareTokenRepository tokens = (ShareTokenRepository) app.realmHolder;
        tokens.realm.executeTransaction(realm -> realm.copyToRealm(new ShareToken("tok", "r1", "Link", 0L, 0, null, null,
                new io.realm.RealmList<>(), new io.realm.RealmList<>())));

        OverviewActivity home = start(null);

        assertTrue(visible(home, R.id.nav_fill_levels));
        assertFalse(visible(home, R.id.nav_wheels_overview));
        assertTrue(visible(home, R.id.nav_motion_alarm_system));
        assertTrue(visible(home, R.id.nav_share_sensors));
        assertTrue(visible(home, R.id.nav_shared_links));
        assertFalse(home.iNavigationView.getMenu().findItem(R.id.nav_export_logs).isVisible());
        assertEquals(R.id.nav_fill_levels, current(home));
        assertEquals("navigation://main/fluid-tanks",
                ((SettingsStore) app.preferenceStore).preferences.getString("pref_ui_navigation_main_last_visited_id", null));
    }

    @Test
    public void withoutSensorsOrTokensOnlyTheRadarIntroductionIsLeft() {
        OverviewActivity home = start(null);

        assertEquals(R.id.nav_getting_started_radar, current(home));
        assertFalse(visible(home, R.id.nav_fill_levels));
        assertFalse(visible(home, R.id.nav_share_sensors));
        assertFalse(visible(home, R.id.nav_shared_links));
    }

    @Test
    public void lastVisitedScreenWinsOnlyWhileItsSensorTypeIsPresent() {
        addDevice("T1", SensorType.FluidTank);
        addDevice("W1", SensorType.TirePressure);
        SettingsStore settings = (SettingsStore) app.preferenceStore;
        settings.saveLastVisitedId("navigation://main/tpms-wheels");
        OverviewActivity home = start(null);
        assertEquals(R.id.nav_wheels_overview, home.getStartDestinationId());

        settings.saveLastVisitedId("navigation://main/motion-alarm-system");
        assertEquals(R.id.nav_fill_levels, home.getStartDestinationId());
    }

    @Test
    public void ratingDialogAppearsAfterEightLaunchesAndFiveDays() {
        RadarUtils.putLongPref(app, "launchCount", 8);
        RadarUtils.putLongPref(app, "dateFirstLaunch", System.currentTimeMillis() - 4 * DAY);
        start(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(9, RadarUtils.getSettings(app).getLong("launchCount", 0));

        RadarUtils.putLongPref(app, "dateFirstLaunch", System.currentTimeMillis() - 6 * DAY);
        start(null);
        android.app.AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rating.isShowing());
        assertEquals("Rate SuperSense", shadowOf(rating).getTitle().toString());
    }

    @Test
    public void headerButtonLogsInOrOutThroughTheSharingScreen() {
        OverviewActivity home = start(null);
        assertEquals(app.getString(R.string.nav_header_login_not_authenticated), headerTitle(home));
        home.iNavigationView.getHeaderView(0).findViewById(R.id.nav_header_login_action).performClick();
        assertSharingPage(home, ShareSensorsActivity.SharePage.Authenticate);

        app.credentialsStore.setNameAndId("anna", "secret");
        home = start(null);
        assertEquals("Logged in as anna", headerTitle(home));
        home.iNavigationView.getHeaderView(0).findViewById(R.id.nav_header_login_action).performClick();
        assertSharingPage(home, ShareSensorsActivity.SharePage.Logout);
    }

    private static String headerTitle(OverviewActivity home) {
        return ((TextView) home.iNavigationView.getHeaderView(0).findViewById(R.id.nav_header_login_title)).getText().toString();
    }

    private static void assertSharingPage(OverviewActivity home, ShareSensorsActivity.SharePage page) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareSensorsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getSerializableExtra("share_page"));
    }

    /** Writes one tank configuration in the app's export format and returns the file. */
    private File exportedConfiguration(float capacity) throws Exception {
        SensorConfigRepository configs = (SensorConfigRepository) app.sensorConfigRepository;
        SensorConfigEntry entry = configs.getOrCreateSensor(DeviceTankSensor.of("Tank A", "T1", 1));
        entry.capacity = capacity;
        Uri shared = new ConfigurationIo(app).exportConfigurations(() -> Collections.singletonList(entry));
        assertEquals("de.galtario.digicamper.fileprovider", shared.getAuthority());
        return new File(new File(app.getFilesDir(), "exported_settings"), shared.getLastPathSegment());
    }

    private static Intent view(File file) {
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
    }

    private float storedCapacity() {
        SensorConfigEntry stored = ((SensorConfigRepository) app.sensorConfigRepository)
                .findSensor(DeviceTankSensor.of("Tank A", "unused", 1));
        return stored == null ? -1f : stored.capacity;
    }

    @Test
    public void importedConfigurationIsStoredAndManageDevicesOffered() throws Exception {
        File file = exportedConfiguration(123f);
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");

        OverviewActivity home = start(view(file));

        assertEquals(123f, storedCapacity(), 0f);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.export_confirm_open_manage_devices_message),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        assertNull(home.getIntent().getData());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("de.galtario.supersense.ng.ui.discovery.DeviceDiscoveryActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadableOrInvalidFileGivesTheFailureToast() throws Exception {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        start(view(new File(app.getFilesDir(), "missing.json")));
        assertEquals(app.getString(R.string.export_failed_import_message), ShadowToast.getTextOfLatestToast());

        File invalid = new File(app.getFilesDir(), "invalid.json");
        try (FileWriter writer = new FileWriter(invalid)) {
            writer.write("{\"configurations\":[{\"deviceName\":\"Tank A\",\"sensorNumber\":9}]}");
        }
        ShadowToast.reset();
        start(view(invalid));
        assertEquals(app.getString(R.string.export_failed_import_message), ShadowToast.getTextOfLatestToast());
        assertEquals(-1f, storedCapacity(), 0f);
    }

    @Test
    public void fileImportWaitsForTheStoragePermissionRationale() throws Exception {
        File file = exportedConfiguration(77f);
        OverviewActivity home = start(view(file));

        Intent rationale = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RationaleActivity.RationaleIntention.SettingsImport, rationale.getSerializableExtra("intention"));
        assertArrayEquals(new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, rationale.getStringArrayExtra("permissions"));
        assertEquals(-1f, storedCapacity(), 0f);

        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        shadowOf(home).receiveResult(rationale, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(77f, storedCapacity(), 0f);
    }
}
