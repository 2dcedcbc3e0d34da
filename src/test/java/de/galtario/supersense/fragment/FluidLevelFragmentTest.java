/*
 * Robolectric tests of the fill-level page on the home screen, driven by a SimulatedTank whose
 * levels(...) calls feed sensor readings into the app. Each test first seeds preferences or
 * readings and then calls open(). open() builds a fresh OverviewActivity, reaches the fill-level
 * fragment through two nested primary navigation fragments and gives its list a fixed size.
 * tiles() and text() read the laid-out first list item, and pick() drives the per-tank popup menu.
 * The tests check tile texts, warning and indicator visibility, the action-bar subtitle, and the
 * dialog or activity that each menu item starts.
 */
package de.galtario.supersense.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateFormat;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.alarm.tank.SimulatedTank;
import app.tank.listeners.TankListAdapter;
import app.tank.sensor.LevelSnapshot;
import app.ui.tank.TankSensorDialog;
import de.galtario.digicamper.R;
import de.galtario.supersense.activity.FillTankActivity;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.widget.ThreeTextView;

/** The fill levels screen, opened on the home screen as its first sensor page. */
@RunWith(RobolectricTestRunner.class)
public class FluidLevelFragmentTest {

    /**
     * One tank for the whole test; its app, its sensors and sensor(1) are what the assertions
     * compare against.
     */
    private final SimulatedTank tank = new SimulatedTank("T1");

    /**
     * Set by open() and read by the checks on the action bar and on started activities, so open()
     * must run before those checks.
     */
    private OverviewActivity home;

    private FluidLevelFragment open() {
        home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // Runs the posted work so that the navigation graph has put the page in place before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        // The page sits two levels down: the activity's primary navigation fragment hosts a child
        // manager, and that manager's own primary fragment is the fill-level page.
        FluidLevelFragment levels = (FluidLevelFragment) home.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // A RecyclerView that was never measured and laid out has no child views, so
        // findViewByPosition in tiles() would return null; 1080 by 1920 pixels gives it a
        // screen-sized area.
        levels.iListView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        levels.iListView.layout(0, 0, 1080, 1920);
        return levels;
    }

    /** The tiles of the first page, in their order. */
    private static ViewGroup tiles(FluidLevelFragment levels) {
        // Position 0 is one item view that groups the tank tiles as its children, so getChildAt(i)
        // is the i-th tank.
        return (ViewGroup) levels.iListView.getLayoutManager().findViewByPosition(0);
    }

    private static String text(View tile, int id) {
        // If the id is missing or is not a TextView, the cast or the call fails and the test stops
        // at once.
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTankShowsItsVolumeThroughItsCurveAndTheChosenDetails() {
        // apply() updates the in-memory preferences at once, so the page built next sees only this
        // one detail.
        PreferenceManager.getDefaultSharedPreferences(tank.app).edit()
                .putStringSet("pref_filllevelitems", Collections.singleton("remtoilet")).apply();
        tank.levels(1000, 2000, 9999, 9999);

        FluidLevelFragment levels = open();

        ViewGroup page = tiles(levels);
        assertEquals(2, page.getChildCount());
        assertEquals("Fresh water", text(page.getChildAt(0), R.id.name));
        assertEquals("112 l remaining", text(page.getChildAt(0), R.id.subtext));
        assertEquals(View.INVISIBLE, page.getChildAt(0).findViewById(R.id.warning).getVisibility());
        // its detail's icon is drawn in black, not left transparent
        assertEquals(Color.BLACK, ((ThreeTextView) page.getChildAt(0).findViewById(R.id.widget)).vectorColor);
        assertEquals("Grey water", text(page.getChildAt(1), R.id.name));
        assertEquals("56 l free", text(page.getChildAt(1), R.id.subtext));
        assertEquals(View.VISIBLE, page.getChildAt(1).findViewById(R.id.warning).getVisibility());
        // With only the toilet detail chosen, its large indicator is shown, and the shower's is
        // GONE rather than just invisible.
        assertEquals(View.VISIBLE, levels.iToiletLargeIndicatorView.getVisibility());
        assertEquals(View.GONE, levels.iShowerLargeIndicatorView.getVisibility());

        // After this preference the page is opened again; its list then uses TankListAdapter and
        // holds one item per tank, two here.
        PreferenceManager.getDefaultSharedPreferences(tank.app).edit().putBoolean("pref_tanks_layout_show_small_icons", true).apply();
        levels = open();
        assertTrue(levels.iListView.getAdapter() instanceof TankListAdapter);
        assertEquals(2, levels.iListView.getAdapter().getItemCount());
    }

    @Test
    public void oldReadingsShowTheirTimeUntilALiveOneArrives() {
        // The reading is put straight into the readings map with a time one hour back and then
        // published, so the page sees only this old value.
        long hourAgo = System.currentTimeMillis() - 3_600_000L;
        tank.sensors.fluidReadings.put("T1", new LevelSnapshot(1000, 9999, 9999, 9999, hourAgo));
        tank.sensors.publishState();

        open();
        // The expected text is formatted with the locale's best day-month-year hour-minute
        // pattern, so the check holds under any default locale.
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "ddMMyyyy HHmm");
        assertEquals(new SimpleDateFormat(pattern).format(new Date(hourAgo)), home.getSupportActionBar().getSubtitle());

        // A live reading through levels() replaces the old one, and the subtitle is cleared.
        tank.levels(1000, 9999, 9999, 9999);
        assertEquals("", home.getSupportActionBar().getSubtitle());
    }

    /** Opens the tank's popup menu and picks the item with the title. */
    private void pick(FluidLevelFragment levels, String title) {
        // Only the first tile's menu is used, so every pick acts on the first tank, sensor(1).
        tiles(levels).getChildAt(0).findViewById(R.id.menu_indicator).performClick();
        // The popup is the latest window that Robolectric recorded for the app, and its content is
        // a ListView of the menu titles.
        ListView items = (ListView) shadowOf(tank.app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                items.performItemClick(null, i, 0);
            }
        }
        // Lets the dialog or activity start caused by the click happen before the caller looks for
        // it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theTanksMenuOpensItsSettingsRefillAndRunningCalibration() {
        tank.levels(1000, 9999, 9999, 9999);
        FluidLevelFragment levels = open();

        pick(levels, "Edit");
        // The edit dialog is a child fragment of the page, found by its tag, and it carries the
        // sensor of the tile.
        TankSensorDialog dialog = (TankSensorDialog) levels.getChildFragmentManager().findFragmentByTag("editDialog");
        assertEquals(tank.sensor(1), dialog.sensor);
        assertTrue(dialog.getDialog().isShowing());

        pick(levels, "Refill");
        // getNextStartedActivity takes the intent off the recorded list, so this check sees only
        // what the Refill pick started.
        Intent refill = shadowOf(home).getNextStartedActivity();
        assertEquals(FillTankActivity.class.getName(), refill.getComponent().getClassName());
        assertEquals(tank.sensor(1), refill.getParcelableExtra("ARG_TANKSENSOR"));

        ((app.tank.calibration.CalibrationManager) tank.app.calibrationSource).getOrCreate(tank.sensor(1));
        pick(levels, "Calibrate");
        Intent wizard = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(tank.sensor(1), wizard.getParcelableExtra("sensor_id"));
    }
}
