/*
 * Keeps the status view showing date, time, day name, battery and wifi, according to the selected
 * item ids. bind creates fresh state, subscribes to settings changes so that each emission reruns
 * refresh, and calls refresh once. refresh turns each source on or off: a minute-aligned timer, a
 * battery broadcast receiver and a wifi polling task, all on a main-looper Handler. Those sources
 * write into the shared state and re-render it. unbind unregisters the receiver, drops all pending
 * callbacks and clears the subscriptions.
 */
package app.status;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

import de.galtario.digicamper.R;

import com.google.common.collect.ImmutableMap;

import app.tank.sensor.SettingsObservables;
import app.tank.sensor.TankSettingsPublisher;
import app.tank.sensor.SettingsStore;
import app.ui.mvp.ViewPresenter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;


/**
 * Shows time, date, day name, battery and wifi according to the item ids from getMainScreenItemIds: 0
 * date, 1 day name, 2 time, 3 battery, 4 wifi. All timers run on the main looper.
 */
public final class StatusMonitorPresenter extends ViewPresenter<StatusView> implements StatusPresenter {

    /**
     * Converting milliseconds to milliseconds leaves the value unchanged: 2500 ms between wifi
     * polls.
     */
    public static final long WIFI_REFRESH_MS = TimeUnit.MILLISECONDS.toMillis(2500L);

    /**
     * Keyed by battery percent in steps of ten from 0 to 100, which is the grid BatteryReceiver
     * rounds to; some neighbouring steps share a drawable.
     */
    public static final Map<Integer, Integer> batteryIcons;
    public static final Map<Integer, Integer> chargingIcons;
    /**
     * Five entries keyed 0 to 4; the map size is also passed as the level count to
     * calculateSignalLevel, so computed levels fall on these keys.
     */
    public static final Map<Integer, Integer> signalIcons;

    static {
        ImmutableMap.Builder<Integer, Integer> batteryIconsBuilder = ImmutableMap.builder();
        batteryIconsBuilder.put(0, R.drawable.ic_battery_0_white_24dp);
        batteryIconsBuilder.put(10, R.drawable.ic_battery_20_white_24dp);
        batteryIconsBuilder.put(20, R.drawable.ic_battery_20_white_24dp);
        batteryIconsBuilder.put(30, R.drawable.ic_battery_30_white_24dp);
        batteryIconsBuilder.put(40, R.drawable.ic_battery_30_white_24dp);
        batteryIconsBuilder.put(50, R.drawable.ic_battery_50_white_24dp);
        batteryIconsBuilder.put(60, R.drawable.ic_battery_60_white_24dp);
        batteryIconsBuilder.put(70, R.drawable.ic_battery_60_white_24dp);
        batteryIconsBuilder.put(80, R.drawable.ic_battery_80_white_24dp);
        batteryIconsBuilder.put(90, R.drawable.ic_battery_90_white_24dp);
        batteryIconsBuilder.put(100, R.drawable.ic_battery_full_white_24dp);
        batteryIcons = batteryIconsBuilder.build();

        ImmutableMap.Builder<Integer, Integer> chargingIconsBuilder = ImmutableMap.builder();
        chargingIconsBuilder.put(0, R.drawable.ic_battery_charging_0_white_24dp);
        chargingIconsBuilder.put(10, R.drawable.ic_battery_charging_20_white_24dp);
        chargingIconsBuilder.put(20, R.drawable.ic_battery_charging_20_white_24dp);
        chargingIconsBuilder.put(30, R.drawable.ic_battery_charging_30_white_24dp);
        chargingIconsBuilder.put(40, R.drawable.ic_battery_charging_30_white_24dp);
        chargingIconsBuilder.put(50, R.drawable.ic_battery_charging_50_white_24dp);
        chargingIconsBuilder.put(60, R.drawable.ic_battery_charging_60_white_24dp);
        chargingIconsBuilder.put(70, R.drawable.ic_battery_charging_60_white_24dp);
        chargingIconsBuilder.put(80, R.drawable.ic_battery_charging_80_white_24dp);
        chargingIconsBuilder.put(90, R.drawable.ic_battery_charging_90_white_24dp);
        chargingIconsBuilder.put(100, R.drawable.ic_battery_charging_full_white_24dp);
        chargingIcons = chargingIconsBuilder.build();

        ImmutableMap.Builder<Integer, Integer> signalIconsBuilder = ImmutableMap.builder();
        signalIconsBuilder.put(0, R.drawable.ic_signal_wifi_0_bar_white_24dp);
        signalIconsBuilder.put(1, R.drawable.ic_signal_wifi_1_bar_white_24dp);
        signalIconsBuilder.put(2, R.drawable.ic_signal_wifi_2_bar_white_24dp);
        signalIconsBuilder.put(3, R.drawable.ic_signal_wifi_3_bar_white_24dp);
        signalIconsBuilder.put(4, R.drawable.ic_signal_wifi_4_bar_white_24dp);
        signalIcons = signalIconsBuilder.build();
    }

    /**
     * Receivers are registered and unregistered on this same wrapper instance.
     */
    public final Context context;
    public final TankSettingsPublisher statusSource;
    public final Handler handler;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final Runnable wifiTask;
    public final Runnable minuteTask;

    /**
     * Non-null exactly while the battery receiver is registered.
     */
    public BroadcastReceiver batteryReceiver;
    public StatusData state;

    public StatusMonitorPresenter(Context context, TankSettingsPublisher source) {
        this.context = new ContextWrapper(context);
        this.statusSource = source;
        this.handler = new Handler(Looper.getMainLooper());
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.minuteTask = new MinuteTickTask(this);
        this.wifiTask = new WifiRefreshTask(this);
    }

    @Override
    public void bind(StatusView view) {
        super.bind(view);
        // Each bind starts with empty battery and wifi icons and every item hidden, until refresh
        // fills it in.
        this.state = new StatusData(R.drawable.ic_battery_0_white_24dp, false, R.drawable.ic_signal_wifi_0_bar_white_24dp, false, null, false, null, false, null, false);

        // Whatever value the composed stream emits, StatusRefreshConsumer ignores it and calls
        // refresh, which rereads the ids itself. state is assigned above first, because refresh
        // dereferences it.
        final io.reactivex.Flowable settingsFlowable = SettingsObservables.observeSettings(this.statusSource);
        this.disposables.add(settingsFlowable
                        .compose(SettingsObservables.observeValue(this.statusSource, TankSettingsPublisher::getMainScreenItemIds))
                        .subscribe(new StatusRefreshConsumer(this)));

        // Populates the view immediately instead of waiting for a settings emission.
        refresh();
    }

    public final void refresh() {
        // statusSource must also be a SettingsStore for this cast to succeed.
        Set<Integer> statusItems = ((SettingsStore) this.statusSource).getMainScreenItemIds();

        this.state.showTime = statusItems.contains(2);
        this.state.showDate = statusItems.contains(0);
        this.state.showDayName = statusItems.contains(1);

        // The minute timer runs while any of the three date or time items is shown, and is
        // cancelled otherwise.
        if (state.showTime || state.showDate || state.showDayName) {
            updateDateTime();
            scheduleMinuteTick();
        } else {
            this.handler.removeCallbacks(this.minuteTask);
        }

        if (statusItems.contains(3)) {
            // Here charging only records that the battery item is selected; the receiver shows the
            // actual charging status through its choice of icon table.
            this.state.charging = true;
            if (this.batteryReceiver == null) {
                this.batteryReceiver = new BatteryReceiver();
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
                // level right after registering.
                this.context.registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
        } else {
            this.state.charging = false;
            if (this.batteryReceiver != null) {
                this.context.unregisterReceiver(this.batteryReceiver);
                this.batteryReceiver = null;
            }
        }

        if (statusItems.contains(4)) {
            // Set optimistically; updateWifi resets it to false when wifi is off or disconnected.
            this.state.wifiConnected = true;
            updateWifi();
            // Removing before posting keeps exactly one pending poll, however often refresh runs.
            this.handler.removeCallbacks(wifiTask);
            this.handler.postDelayed(wifiTask, WIFI_REFRESH_MS);
        } else {
            this.state.wifiConnected = false;
            this.handler.removeCallbacks(wifiTask);
        }

        // Renders once, after every source has been updated.
        this.view.render(state);
    }

    @SuppressLint("SimpleDateFormat")
    public final void updateDateTime() {
        final long now = System.currentTimeMillis();
        final DateFormat timeFormat = new SimpleDateFormat("H:mm");
        final DateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy");
        final DateFormat dayFormat = new SimpleDateFormat("EEEE");
        this.state.dateText = dateFormat.format(now);
        this.state.dayName = dayFormat.format(now);
        this.state.timeText = timeFormat.format(now);
    }

    /**
     * Reports connected only when wifi is enabled and ConnectivityManager shows the wifi network
     * as connected; only then is the signal icon updated. When disconnected, the previous signal
     * icon is kept and only wifiConnected changes.
     */
    public final void updateWifi() {
        WifiManager wifiManager = androidx.core.content.ContextCompat.getSystemService(context, WifiManager.class);

        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            ConnectivityManager connMgr = androidx.core.content.ContextCompat.getSystemService(context, ConnectivityManager.class);
            if (connMgr != null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                this.state.wifiConnected = true;
                WifiInfo info = wifiManager.getConnectionInfo();
                int level = WifiManager.calculateSignalLevel(info.getRssi(), signalIcons.size());
                Integer icon = signalIcons.get(level);
                if (icon != null) {
                    this.state.signalIcon = icon;
                }
                return;
            }
        }
        this.state.wifiConnected = false;
    }

    /**
     * The delay is the time left in the current minute: at 42,300 ms past the minute it is 60,000
     * − 42,300 = 17,700 ms. Exactly on a boundary it waits a full 60,000 ms.
     */
    public final void scheduleMinuteTick() {
        handler.removeCallbacks(this.minuteTask);
        // Fire at the start of the next full minute
        handler.postDelayed(this.minuteTask, 60L * 1000 - System.currentTimeMillis() % (60L * 1000));
    }

    @Override
    public void unbind(StatusView view) {
        super.unbind(view);
        if (this.batteryReceiver != null) {
            this.context.unregisterReceiver(this.batteryReceiver);
            this.batteryReceiver = null;
        }
        // A null token removes every pending callback on this handler, covering both the minute
        // and the wifi task.
        this.handler.removeCallbacksAndMessages(null);
        this.disposables.clear();
    }

    /**
     * Inner class, so it writes to the enclosing presenter's state and view on each battery
     * broadcast.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Converts to a percent using integer division: 45 of a scale of 50 gives 4500 /
                // 50 = 90. The scale defaults to 100 when missing.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                level *= 100;
                level /= intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

                final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                if (status != BatteryManager.BATTERY_STATUS_FULL) {
                    // Round to a multiple of ten to match the icon steps
                    int mod = level % 10;
                    if (mod > 5) {
                        level += 10;
                    }
                    level -= mod;
                } else {
                    // A full status forces 100, whatever level was reported.
                    level = 100;
                }

                // Only the charging status selects the charging table; every other status uses the
                // plain table.
                final Integer batType = status == BatteryManager.BATTERY_STATUS_CHARGING ? chargingIcons.get(level) : batteryIcons.get(level);

                // A level outside the table, such as above 100, changes nothing and skips
                // rendering.
                if (batType != null) {
                    state.batteryIcon = batType;
                    view.render(state);
                }
            }
        }
    }
}
