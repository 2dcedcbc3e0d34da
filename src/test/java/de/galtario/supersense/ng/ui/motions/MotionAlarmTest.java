/*
 * Robolectric tests of the motion alarm, driven by a motion detector session attached through
 * SensorManager. report() pushes level maps into the manager's session listener. The tests read
 * the effects from MotionService, SettingsStore, the motion_events table, the overview and history
 * screens, the armed-direction chooser and the scheduled alarms. openFromDrawer() builds
 * OverviewActivity on the motion alarm page, while shown() and tap() reach its current fragment
 * and touch points of custom views. Armed directions, preferences and the Joda clock are the state
 * the steps depend on, so each test sets them before acting.
 */
package de.galtario.supersense.ng.ui.motions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.common.collect.ImmutableMap;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.alarm.tank.MotionService;
import app.alarm.tank.SensorManager;
import app.motion.overview.MotionSensorOverviewPresenterImpl;
import app.tank.scheduling.MainThreadExecutor;
import app.tank.sensor.SensorType;
import app.tank.sensor.SettingsStore;
import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.EventCounter;
import app.tanks.core.sensor.MotionGroupedEvent;
import ble.device.DeviceInfo;
import ble.motion.MotionSession;
import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.activity.SettingsActivity;
import de.galtario.supersense.ng.ui.motions.settings.MotionSensorActivationActivity;

/**
 * The motion alarm: overview with arm and disarm, history chart, choice of armed sensors and
 * timers. Movements come from a motion detector's session through SensorManager.
 */
@RunWith(RobolectricTestRunner.class)
public class MotionAlarmTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.sensorRepository;
    private final MotionService motion = app.motionSensorService;
    private final SettingsStore settings = app.settings;

    /** A motion detector attached as the app attaches one that it has found. */
    private MotionSession attachDetector() {
        // The session is then taken from the sessions map under the id M1 and cast to
        // MotionSession.
        sensors.attachDevice(new DeviceInfo("M1", "Motion M1", "AA:M1", SensorType.MotionDetector, 0), false);
        return (MotionSession) sensors.sessions.get("M1");
    }

    /** The detector's session reports a level for a direction (0: no movement). */
    private void report(MotionSession detector, Direction direction, int level) {
        sensors.sessionListener.onLevelsReported(detector, ImmutableMap.of(direction, new EventCounter(level)));
    }

    private static OverviewActivity openFromDrawer() {
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The drawer item is selected in code to open the motion alarm page; the idle lets
        // navigation finish.
        home.onNavigationItemSelected(home.iNavigationView.getMenu().findItem(R.id.nav_motion_alarm_system));
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static Fragment shown(OverviewActivity home) {
        // Nav host first, then the host's current page, which is the fragment that handles the
        // menu items.
        return home.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A tap at a point of the view, given as fractions of its width and height. */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are fractions of the view's size, so (0.5, 0.1) is near the top middle and
        // (0.1, 0.5) is at the middle of the left side, whatever the size; DOWN and then UP 50 ms
        // later make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * x, view.getHeight() * y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() * x, view.getHeight() * y, 0));
        ShadowLooper.idleMainLooper();
    }

    private int storedMovements() {
        // Counts rows straight from the Room database, so it sees what was stored rather than what
        // a screen shows; try-with-resources closes the cursor.
        try (android.database.Cursor cursor = app.roomDatabase.query("SELECT COUNT(id) FROM motion_events", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void overviewArmsCountsTheRecentMovementsSetsTheTimerAndOpensTheHistory() {
        settings.saveActiveDirections(EnumSet.of(Direction.Front));
        MotionSession detector = attachDetector();
        // The Front sensor is known from this report but has no movements yet, and its value
        // starts hidden.
        report(detector, Direction.Front, 0);
        OverviewActivity home = openFromDrawer();
        TextView front = home.findViewById(R.id.top_value);
        assertEquals(View.INVISIBLE, front.getVisibility());

        home.findViewById(R.id.power_button).performClick();
        assertTrue(motion.systemActive);
        // Three nonzero reports while armed, then a 0, leave the Front value showing 3.
        for (int i = 0; i < 3; i++) {
            report(detector, Direction.Front, 500);
        }
        report(detector, Direction.Front, 0);
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals("3", front.getText().toString());

        // the timer offers 8 hours until a timer is set, then the time left
        shown(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_set_timer));
        TimePickerDialog timer = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(8, shadowOf(timer).getHourOfDay());
        assertEquals(0, shadowOf(timer).getMinute());
        // 1:30 means 90 minutes, so the time left is just under 90 × 60 000 ms once the test's own
        // run time is taken off, hence the range check.
        timer.updateTime(1, 30);
        timer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        long left = settings.getDeactivationTimestamp().get() - System.currentTimeMillis();
        assertTrue(left > 89 * 60_000L && left <= 90 * 60_000L);
        shown(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_set_timer));
        // With a timer set, the picker now opens at the hour left, 1, rather than 8.
        assertEquals(1, shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getHourOfDay());

        // Disarming also clears the stored deactivation time.
        home.findViewById(R.id.power_button).performClick();
        assertFalse(motion.systemActive);
        assertFalse(settings.getDeactivationTimestamp().isPresent());

        // A tap near the top middle of the triangles view is expected to open the history
        // destination.
        tap(home.findViewById(R.id.top_triangles_view), 0.5f, 0.1f);
        assertEquals(R.id.nav_alarm_history, home.getNavController().getCurrentDestination().getId());
    }

    /** The sum of the movements that each line of the chart shows, by its label. */
    private static Map<String, Float> totals(LineChart chart) {
        Map<String, Float> totals = new HashMap<>();
        for (ILineDataSet line : chart.getData().getDataSets()) {
            // Summing the y values of a line gives the number of movements it charts, however the
            // points are bucketed.
            float sum = 0;
            for (Entry entry : line.getEntries()) {
                sum += entry.getY();
            }
            totals.put(line.getLabel(), sum);
        }
        return totals;
    }

    @Test
    public void historyChartsTheMovementsOfEachDirectionSinceThePickedDay() {
        settings.saveActiveDirections(EnumSet.of(Direction.Front, Direction.Back));
        MotionSession detector = attachDetector();
        // Armed before reporting, so the three nonzero reports are stored: two for Front and one
        // for Back.
        motion.setActive(true);
        report(detector, Direction.Front, 500);
        report(detector, Direction.Front, 900);
        report(detector, Direction.Back, 100);
        OverviewActivity home = openFromDrawer();
        home.getNavController().navigate(R.id.action_nav_history);
        ShadowLooper.idleMainLooper();

        LineChart chart = home.findViewById(R.id.chart);
        assertEquals(ImmutableMap.of("Front", 2f, "Back", 1f), totals(chart));
        // one point for each 10 minutes of the last day
        assertTrue(chart.getData().getDataSets().get(0).getEntries().size() >= 144);
        assertEquals("Front", ((TextView) home.findViewById(R.id.first_item).findViewById(R.id.sensor_name)).getText().toString());
        // With only two directions charted, the third item is GONE.
        assertEquals(View.GONE, home.findViewById(R.id.third_item).getVisibility());

        home.findViewById(R.id.start_from_selector).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = new LocalDate().minusDays(2);
        // DatePickerDialog counts months from 0 while Joda counts them from 1, hence the minus 1.
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        List<Entry> points = chart.getData().getDataSets().get(0).getEntries();
        // The first point now starts at midnight of the day picked two days back; the totals stay
        // the same because every movement is from today.
        assertEquals(day.toDateTimeAtStartOfDay().getMillis(), ((MotionGroupedEvent) points.get(0).getData()).timestamp);
        assertEquals(ImmutableMap.of("Front", 2f, "Back", 1f), totals(chart));
    }

    @Test
    public void sensorChoiceFromTheAlarmSettingsArmsATappedDirectionAndSavesIt() {
        MotionSession detector = attachDetector();
        // Left is reported so that the chooser has a sensor on that side; the right side has none,
        // which the second tap relies on.
        report(detector, Direction.Left, 0);
        SettingsActivity settingsScreen = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)
                .putExtra("settings_page", SettingsActivity.SettingsPage.General)).setup().get();
        ShadowLooper.idleMainLooper();
        // The General page holds several fragments; the motion alarm settings fragment is found by
        // type, and clicking its directions preference starts the chooser.
        for (Fragment page : settingsScreen.getSupportFragmentManager().getFragments()) {
            if (page instanceof app.settings.fragments.MotionAlarmSettingsFragment) {
                ((PreferenceFragmentCompat) page).findPreference("pref_motion_alarms_active_directions").performClick();
            }
        }
        Intent next = shadowOf(settingsScreen).getNextStartedActivity();
        // The chooser is built from the very intent the settings screen started, so it gets that
        // intent's extras.
        MotionSensorActivationActivity choice = Robolectric.buildActivity(MotionSensorActivationActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        View triangles = choice.findViewById(R.id.triangles_view);

        // (0.1, 0.5) lies on the left side: this tap arms Left and saves it, and the third tap
        // disarms it again.
        tap(triangles, 0.1f, 0.5f);
        assertEquals(EnumSet.of(Direction.Left), settings.getActiveDirections());
        assertTrue(motion.enabledDirections.contains(Direction.Left));
        // a triangle without a sensor changes nothing
        tap(triangles, 0.9f, 0.5f);
        assertEquals(EnumSet.of(Direction.Left), settings.getActiveDirections());
        tap(triangles, 0.1f, 0.5f);
        assertTrue(settings.getActiveDirections().isEmpty());
        assertFalse(motion.enabledDirections.contains(Direction.Left));
    }

    /** Delivers the scheduled alarm whose intent has the action ending in the name. */
    private static void fire(ShadowAlarmManager alarms, String action) throws Exception {
        // Only the end of the action is compared, and only the first matching alarm is sent.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith(action)) {
                alarm.operation.send();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no alarm for " + action);
    }

    @Test
    public void timersArmAndDisarmTheSystemAndTheReceiverIsOnOnlyWhileOneIsSet() throws Exception {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        PackageManager packages = app.getPackageManager();
        ComponentName receiver = new ComponentName(app, de.galtario.supersense.ng.services.motion.ActivationBroadcastReceiver.class);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Times are minutes after midnight: 22 × 60 = 1320 is 22:00 and 6 × 60 = 360 is 06:00;
        // commit() writes synchronously, and the next line expects the two alarms already
        // scheduled.
        settings.prefs.edit().putLong("pref_motion_alarms_activation_start_time", 22 * 60)
                .putLong("pref_motion_alarms_activation_end_time", 6 * 60)
                .putBoolean("pref_motion_alarms_activation_time_enabled", true).commit();
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(receiver));
        // Disarmed first so that the auto-activate alarm has something to change.
        motion.setActive(false);
        fire(alarms, "ACTION_AUTO_ACTIVATE");
        assertTrue(motion.systemActive);
        fire(alarms, "ACTION_AUTO_DEACTIVATE");
        assertFalse(motion.systemActive);
        // Two alarms are still scheduled after both have fired.
        assertEquals(2, alarms.getScheduledAlarms().size());

        settings.prefs.edit().putBoolean("pref_motion_alarms_activation_time_enabled", false).commit();
        motion.setActive(true);
        // A deactivation time one minute ahead is written directly; firing the timer alarm disarms
        // at once and clears that time.
        settings.prefs.edit().putLong("pref_motion_alarms_deactivation_timestamp", System.currentTimeMillis() + 60_000).commit();
        fire(alarms, "ACTION_TIMER_DEACTIVATE");
        assertFalse(motion.systemActive);
        assertFalse(settings.getDeactivationTimestamp().isPresent());
        // With neither the window nor a timer set, the receiver is disabled again.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(receiver));
    }

    @Test
    public void movementsAreStoredOnlyWhileArmedForAnArmedDirectionAndASilentSensorLeaves() {
        settings.saveActiveDirections(EnumSet.of(Direction.Front));
        MotionSession detector = attachDetector();
        // This Front movement comes before arming and is not stored; after arming, Back is not an
        // armed direction and 0 means no movement, so the count stays 0 until the Front report of
        // 100.
        report(detector, Direction.Front, 500);
        motion.setActive(true);
        report(detector, Direction.Back, 500);
        report(detector, Direction.Front, 0);
        assertEquals(0, storedMovements());
        report(detector, Direction.Front, 100);
        assertEquals(1, storedMovements());
        // Both directions reported so far, Front and Back, are offered as sensors.
        assertEquals(2, motion.getAvailableSensors().size());

        // After onLevelsChanged names Back, only Front remains available.
        sensors.sessionListener.onLevelsChanged(detector, EnumSet.of(Direction.Back));
        assertEquals(Direction.Front, motion.getAvailableSensors().iterator().next().direction);
        assertEquals(1, motion.getAvailableSensors().size());
    }

    @Test
    public void anActivationWindowOverMidnightArmsInsideItAndDisarmsOutside() {
        settings.prefs.edit().putLong("pref_motion_alarms_activation_start_time", 22 * 60)
                .putLong("pref_motion_alarms_activation_end_time", 6 * 60).commit();
        try {
            // The window runs over midnight from 22:00 to 06:00: hours 23 and 3 fall inside, hours
            // 12 and 6 outside, so 06:00 itself counts as outside.
            for (int hour : new int[]{23, 3, 12, 6}) {
                DateTimeUtils.setCurrentMillisFixed(new LocalTime(hour, 0).toDateTimeToday().getMillis());
                // Writing false and then true makes each round a real change of the enabled flag,
                // so the window is checked again at the fixed time.
                settings.prefs.edit().putBoolean("pref_motion_alarms_activation_time_enabled", false).commit();
                settings.prefs.edit().putBoolean("pref_motion_alarms_activation_time_enabled", true).commit();
                assertEquals("at " + hour, hour == 23 || hour == 3, motion.systemActive);
            }
        } finally {
            // Restores the Joda clock even when an assertion fails, so the tests after this one
            // run on real time.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void theSeverityOfADirectionGrowsWithItsRecentMovements() {
        MotionSensorOverviewPresenterImpl overview = new MotionSensorOverviewPresenterImpl(motion, app.eventRepository, settings, MainThreadExecutor.create());
        int[] severities = new int[11];
        for (int count = 0; count <= 10; count++) {
            // Severity by count of recent movements: 0 gives 0, 1 to 4 give 1, 5 to 9 give 2, and
            // 10 gives 3.
            severities[count] = overview.severityFor(count);
        }
        assertArrayEquals(new int[]{0, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3}, severities);
    }
}
