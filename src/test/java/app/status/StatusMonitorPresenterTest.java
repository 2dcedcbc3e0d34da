/*
 * Drives the home screen's status panel through Robolectric. Each test writes the chosen items
 * into the default shared preferences, starts the overview activity and reads which panel views
 * are visible and what they show. A text view counts as shown only while it is visible, and an
 * image view is compared by the drawable resource it was created from. After a change to
 * preferences, broadcasts or Wi-Fi, the tests idle the main looper so that posted updates reach
 * the views before the asserts.
 */
package app.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import de.galtario.digicamper.R;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.ng.ui.home.SystemInformationPanelView;

/** The status panel in the home screen's toolbar shows the items chosen in pref_mainscreenitems. */
@RunWith(RobolectricTestRunner.class)
public class StatusMonitorPresenterTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Writes the items as one string set with commit, so the write is finished before the panel is
     * built or refreshed; it replaces the whole set, so any item not named here stops being
     * chosen.
     */
    private void choose(String... items) {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet("pref_mainscreenitems", com.google.common.collect.ImmutableSet.copyOf(items)).commit();
    }

    private static SystemInformationPanelView panel() {
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs the work posted during startup, so the views hold their first values.
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home.systemInfoPanel;
    }

    /**
     * Returns null for a hidden view, so assertNull means the item is not shown rather than shown
     * with empty text.
     */
    private static String shown(android.widget.TextView view) {
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** The icon's drawable resource, or 0 while the view is hidden. */
    private static int shown(ImageView view) {
        return view.getVisibility() == View.VISIBLE ? shadowOf(view.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void timeDateAndDayAreShownInTheirOwnViewsAsChosen() {
        choose("time", "day");
        SystemInformationPanelView panel = panel();

        Date now = new Date();
        // The expected texts use the same patterns the panel must match: hour and minutes for
        // time, the full weekday name for day, and day, full month name and year for date.
        assertEquals(new SimpleDateFormat("H:mm").format(now), shown(panel.iTimeTextView));
        assertEquals(new SimpleDateFormat("EEEE").format(now), shown(panel.iDayTextView));
        assertNull(shown(panel.iDateTextView));
        assertEquals(0, shown(panel.iBatteryStatusView));
        assertEquals(0, shown(panel.iWifiStatusView));

        // Changing the preference while the activity is running and then idling the looper shows
        // that the panel follows the new choice: date appears, and time and day are hidden.
        choose("date");
        ShadowLooper.idleMainLooper();
        assertEquals(new SimpleDateFormat("d MMMM yyyy").format(new Date()), shown(panel.iDateTextView));
        assertNull(shown(panel.iTimeTextView));
        assertNull(shown(panel.iDayTextView));
    }

    @Test
    public void batteryShowsTheLevelRoundedToTensAndWhetherItIsCharging() {
        // A sticky ACTION_BATTERY_CHANGED broadcast is delivered at once to a receiver registered
        // for it, so the panel sees 76 of 100 while discharging as soon as it starts, and the test
        // expects the 80 icon.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        app.sendStickyBroadcast(battery);
        choose("battery");
        SystemInformationPanelView panel = panel();
        assertEquals(R.drawable.ic_battery_80_white_24dp, shown(panel.iBatteryStatusView));
        assertNull(shown(panel.iTimeTextView));

        // putExtra replaces the level and status on the same intent, so the re-sent broadcast
        // carries 75 of 100 while charging, and the test expects the charging 60 icon.
        app.sendStickyBroadcast(battery.putExtra(BatteryManager.EXTRA_LEVEL, 75)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_battery_charging_60_white_24dp, shown(panel.iBatteryStatusView));
    }

    @Test
    public void networkShowsTheWifiSignalOnlyWhileConnected() {
        // A WifiInfo with RSSI -50, together with a connected Wi-Fi NetworkInfo, makes the device
        // look connected with a strong signal, which the panel shows as the four-bar icon.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(-50);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        choose("network");
        SystemInformationPanelView panel = panel();
        assertEquals(R.drawable.ic_signal_wifi_4_bar_white_24dp, shown(panel.iWifiStatusView));

        wifi.setWifiEnabled(false);
        // Idling 2.5 seconds of simulated time lets updates posted with a delay up to that long
        // run, after which the Wi-Fi icon must be hidden.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, shown(panel.iWifiStatusView));
    }
}
