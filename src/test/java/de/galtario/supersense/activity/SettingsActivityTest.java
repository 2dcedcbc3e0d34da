/*
 * Opens the settings from the home screen's drawer and checks two things: the tabs follow the
 * attached sensor types, and the preferences on each page read and write the app's SettingsStore.
 * open(...) selects a drawer item on a fresh home screen and builds SettingsActivity from the
 * intent that home screen started. preference(...) switches the pager to a page and idles, so that
 * page's fragment exists before the key is looked up. The second test exports the sensor
 * configurations from the fill-levels page and checks the shared type and which activity would
 * receive the file. It then imports the stream again and compares each entry with the stored one.
 */
package de.galtario.supersense.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.alarm.tank.SimulatedTank;
import app.settings.json.ConfigurationIo;
import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.SensorType;
import app.tank.sensor.SettingsStore;
import ble.device.DeviceInfo;
import de.galtario.digicamper.R;
import de.galtario.supersense.ng.data.DeviceTankSensor;

/** The settings, opened from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The simulated tank T1 supplies the app, the sensor manager and the sensor handles used
     * below.
     */
    private final SimulatedTank tank = new SimulatedTank("T1");
    private final SettingsStore settings = tank.app.settings;

    /** The settings screen that the drawer item opens. */
    private SettingsActivity open(int item) {
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The activity's handler is called directly instead of tapping the drawer; the intent it
        // started is then used to build the settings screen.
        home.onNavigationItemSelected(home.iNavigationView.getMenu().findItem(item));
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static List<String> tabs(SettingsActivity screen) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < screen.tabLayout.getTabCount(); i++) {
            titles.add(screen.tabLayout.getTabAt(i).getText().toString());
        }
        return titles;
    }

    private static Preference preference(SettingsActivity screen, int page, String key) {
        // Showing the page and idling first puts its fragment in the adapter's list before
        // findPreference runs.
        screen.viewPager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        return ((PreferenceFragmentCompat) screen.pagerAdapter.fragments.get(page)).findPreference(key);
    }

    private void attach(String id, SensorType type) {
        // the made-up devices get the app's simulated sessions (development mode), not Bluetooth LE ones
        settings.runtimeFlags.put("pref_development_mode_enabled", Boolean.TRUE);
        tank.sensors.attachDevice(new DeviceInfo(id, "Device " + id, "AA:" + id, type, 0), false);
        // The session is closed right after attaching, while the device stays attached, which is
        // enough for its type's page to appear.
        tank.sensors.sessions.get(id).close();
    }

    @Test
    public void eachSensorTypeHasItsPageAndEachPageReadsAndWritesTheSettings() {
        SettingsActivity screen = open(R.id.nav_settings);
        // With only the simulated tank present there are four tabs, and the first one is selected.
        assertEquals(List.of("General", "Fill levels", "Radar", "Support"), tabs(screen));
        assertEquals(0, screen.viewPager.getCurrentItem());

        // Clicking a switch preference toggles the stored value, and the test reads that value
        // back through the SettingsStore.
        preference(screen, 0, "pref_debug_mode_enabled").performClick();
        assertTrue(settings.isDebugMode());
        preference(screen, 1, "pref_filllevelbigsteps").performClick();
        assertTrue(settings.isFillLevelBigSteps());

        attach("W1", SensorType.TirePressure);
        attach("M1", SensorType.MotionDetector);
        // A fresh screen is built after attaching so the two new types' pages appear. The
        // settings_page extra selects Support, which is now at index 5 of six tabs.
        screen = Robolectric.buildActivity(SettingsActivity.class, new Intent(tank.app, SettingsActivity.class)
                .putExtra("settings_page", SettingsActivity.SettingsPage.Support)).setup().get();
        assertEquals(List.of("General", "Fill levels", "Tyre pressure", "Motion alarm", "Radar", "Support"), tabs(screen));
        assertEquals(5, screen.viewPager.getCurrentItem());
        // The current values are read first, so each toggle check holds whatever state the values
        // started in.
        boolean trailer = settings.isTrailerActivated();
        preference(screen, 2, "pref_activate_trailer").performClick();
        assertEquals(!trailer, settings.isTrailerActivated());
        boolean timer = settings.isMotionAlarmsTimeEnabled();
        preference(screen, 3, "pref_motion_alarms_activation_time_enabled").performClick();
        assertEquals(!timer, settings.isMotionAlarmsTimeEnabled());
        preference(screen, 3, "pref_motion_alarms_activation_start_time").performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog from = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TimePicker) from.findViewById(R.id.time_picker)).setHour(5);
        // Hour 5 set in the picker and confirmed becomes the stored start time's hour of day.
        from.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, settings.getMotionAlarmsStartTime().getHourOfDay());
        preference(screen, 2, "pref_vehicle_type").performClick();
        ShadowLooper.idleMainLooper();
        // The vehicle type list offers six entries.
        assertEquals(6, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void exportedSensorConfigurationsImportAsTheSame() throws Exception {
        SensorConfigRepository configs = (SensorConfigRepository) tank.app.sensorConfigRepository;
        // Sensor 1 gets capacity 123 through its data source, and sensor 2 is stored with
        // defaults, so two entries are exported.
        tank.app.createDataSource(configs.obtainSensor(tank.sensor(1))).putInt("pref_sensor_capacity", 123);
        configs.obtainSensor(tank.sensor(2));
        SettingsActivity screen = open(R.id.nav_settings);

        preference(screen, 1, "pref_export_sensor_configurations").performClick();

        // The export starts a wrapper intent; the share intent with its type and stream sits in
        // EXTRA_INTENT.
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/x-de.galtario.digicamper-v1+json", shared.getType());
        // the shared content address, read as the receiving app reads it
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // A VIEW of that stream and type must resolve to OverviewActivity, so a received export
        // opens the app's import.
        assertEquals(OverviewActivity.class.getName(), tank.app.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW).setDataAndType(stream, shared.getType()), 0).activityInfo.name);
        Collection<SensorConfigEntry> imported = new ConfigurationIo(tank.app).importFromUri(stream);
        assertEquals(2, imported.size());
        for (SensorConfigEntry entry : imported) {
            // Imported entries are matched back by sensor number on device T1; pressure, tank type
            // and warning level must equal the stored ones.
            SensorConfigEntry stored = configs.findSensor(DeviceTankSensor.of("Tank T1", "T1", entry.getDeviceSensor()));
            assertEquals(stored.getPressure(), entry.getPressure(), 0f);
            assertEquals(stored.getTankType(), entry.getTankType());
            assertEquals(stored.getWarningLevel(), entry.getWarningLevel());
        }
    }
}
