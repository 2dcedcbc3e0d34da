package app.ble.discovery;

import android.Manifest;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelUuid;

import androidx.core.os.HandlerCompat;

import app.main.AppBinding;
import ble.device.DeviceInfo;
import app.state.callback.StateObserver;
import app.tank.sensor.SensorType;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.SignalLevel;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankSettingsPublisher;
import app.tanks.core.calibration.TireSensorParser;
import g.a.a.o0.a.sensorstate.SensorSource;
import app.util.MacAddresses;
import app.util.PermissionUtils;

import de.galtario.supersense.App;
import de.galtario.supersense.ng.services.BackgroundDiscoveryBroadcastReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import lombok.NonNull;

/**
 * Runs BLE discovery in two modes. In STANDARD_MODE it scans only for tracked devices, using their
 * filters and a PendingIntent. In any other mode it scans with fixed filters and a callback, and
 * classifies each result by its data or name.
 */
public final class BleDiscoveryManager implements ConnectableScanner, MotionUuids, ResultListener, MotionListener {

    /**
     * Scan and rest windows for the PendingIntent scan. startScan throws if either is zero or
     * negative.
     */
    public static final long SCAN_INTERVAL_MS = TimeUnit.SECONDS.toMillis(2L);
    public static final long REST_INTERVAL_MS = TimeUnit.SECONDS.toMillis(8L);
    /**
     * Connect and disconnect calls within this window collapse into one run of restartRunnable.
     */
    public static final long DEBOUNCE_DELAY_MS = TimeUnit.MILLISECONDS.toMillis(200L);
    public static final long RESTART_DELAY_MS = TimeUnit.MILLISECONDS.toMillis(200L);
    /**
     * Posted only on API 24 and 25, where the PendingIntent scan is rescheduled every 30 minutes.
     */
    public static final long NOUGAT_RESTART_MS = TimeUnit.MINUTES.toMillis(30);
    public static final int STANDARD_MODE = 0;
    public final Context context;

    public final StateObserver locationService;
    public final SensorSource bluetoothService;
    public final TankSettingsPublisher deviceInfo;

    public final android.os.Handler handler;
    /**
     * The handler doubles as the token for posts made with it, so
     * removeCallbacksAndMessages(handlerToken) cancels delayed scan starts and device refreshes in
     * one call. restartRunnable is posted without the token and has to be removed on its own.
     */
    public final Object handlerToken;
    public final Runnable restartRunnable;

    public final r.a.a.b.a.a.a_2 bleScanner;
    public final Collection<Scanner.ScanCallback> listeners;

    public final Map<String, r.a.a.b.a.a.j_2> lastResults;
    public final Map<String, TrackedDevice> trackedDevices;
    public PendingIntent scanPendingIntent;
    public ScanResultCallback batchCallback;
    public StateObserver.StateCallback locationListener;
    public SensorSource.StateListener bluetoothListener;
    public boolean started;
    public boolean running;
    public boolean suppressListeners;
    public int discoveryMode = STANDARD_MODE;
    public final AppContextProvider appProvider;

    public BleDiscoveryManager(final Context app, final android.os.Handler handler,
                               final AppContextProvider appProvider, final StateObserver locationService,
                               final SensorSource bluetoothService, final TankSettingsPublisher deviceInfo) {
        this.context = new ContextWrapper(app);
        this.handler = handler;
        this.handlerToken = handler;
        this.appProvider = appProvider;
        this.locationService = locationService;
        this.bluetoothService = bluetoothService;
        this.deviceInfo = deviceInfo;
        this.bleScanner = r.a.a.b.a.a.a_2.a();
        this.listeners = new CopyOnWriteArrayList<>();
        this.lastResults = new HashMap<>();
        this.trackedDevices = new HashMap<>();
        this.restartRunnable = new SessionRestartTask(this);
    }

    @Override
    public void connect(final TankRecord device) {
        if (this.trackedDevices.containsKey(device.getTankIdentifier())) {
            return;
        }


        final Collection<r.a.a.b.a.a.h_2> filters;
        if (device.getTankType() == SensorType.TirePressure) {

            // A key matching neither MAC form gets a plain address filter. A non-null key that
            // BluetoothAdapter rejects throws instead.
            if (!MacAddresses.SHORT_MAC_PATTERN.matcher(device.getPrimaryKey()).matches() &&
                    !MacAddresses.isValidMac(device.getPrimaryKey())) {
                final String mac = device.getPrimaryKey();
                if (mac != null && !BluetoothAdapter.checkBluetoothAddress(mac)) {
                    throw new IllegalArgumentException("invalid device address " + mac);
                }
                r.a.a.b.a.a.h_2 eh = new r.a.a.b.a.a.h_2(null, mac, null, null, null, null, null, -1, null, null, null);
                filters = e.g.b.c.w_2.w(eh);
            } else {
                switch (device.getSensorCount()) {
                    // Two sensors get one filter per service UUID, each matching the parsed MAC at
                    // the start of its 11-byte data. The mask is 0xFF over the MAC bytes and zero
                    // after, so the trailing bytes may hold anything.
                    case 2:
                        byte[] mac = MacAddresses.parseMac(device.getPrimaryKey());
                        byte[] macData = new byte[11];
                        byte[] mask = new byte[11];
                        e.g.a.c.a_2.j0(mac);
                        System.arraycopy(mac, 0, macData, 0, mac.length);
                        Arrays.fill(mask, 0, mac.length, (byte) 0xFF);

                        // Both service UUIDs must be set, else connect throws.
                        if (parcelServiceUuid == null) {
                            throw new IllegalArgumentException("serviceDataUuid is null");
                        }
                        r.a.a.b.a.a.h_2 mainFilter = new r.a.a.b.a.a.h_2(null, null, null, null, parcelServiceUuid,
                                macData, mask, -1, null, null, null);

                        // The second filter gets its own arrays rather than sharing the first
                        // one's.
                        byte[] secondMac = MacAddresses.parseMac(device.getPrimaryKey());
                        byte[] secondMacData = new byte[11];
                        byte[] secondMask = new byte[11];
                        e.g.a.c.a_2.j0(secondMac);
                        System.arraycopy(secondMac, 0, secondMacData, 0, secondMac.length);
                        Arrays.fill(secondMask, 0, secondMac.length, (byte) 0xFF);

                        if (secondServiceUuid == null) {
                            throw new IllegalArgumentException("serviceDataUuid is null");
                        }
                        r.a.a.b.a.a.h_2 secondFilter = new r.a.a.b.a.a.h_2(null, null, null, null, secondServiceUuid,
                                secondMacData, secondMask, -1, null, null, null);

                        filters = e.g.b.c.w_2.x(mainFilter, secondFilter);
                        break;
                    case 1:
                        mac = MacAddresses.parseMac(device.getPrimaryKey());
                        macData = new byte[16];
                        mask = new byte[16];
                        int offset;
                        // A full 6-byte MAC sits at offset 0 of the 16-byte data, and a 3-byte
                        // short MAC at offset 3. For example, a 3-byte key fills and masks bytes 3
                        // to 5 only. Other lengths throw.
                        switch (mac.length) {
                            case 6:
                                offset = 0;
                                break;
                            case 3:
                                offset = 0;
                                offset += 3;
                                break;
                            default:
                                throw new IllegalArgumentException("Unsupported MAC address: " + device.getPrimaryKey());
                        }

                        System.arraycopy(mac, 0, macData, offset, mac.length);
                        Arrays.fill(mask, offset, offset + mac.length, (byte) 0xFF);

                        // The 256 and the 16-byte length line up with TirePressureDataParser,
                        // which reads b(256) and accepts only 16-byte payloads.
                        r.a.a.b.a.a.h_2 eh = new r.a.a.b.a.a.h_2(null, null, null, null, null, null, null, 256,
                                macData, mask, null);
                        filters = e.g.b.c.w_2.w(eh);
                        break;
                    default:
                        filters = Collections.emptyList();
                }
            }
        } else {
            filters = Collections.emptyList();
        }

        // Nothing is tracked without a filter, since startScan builds the standard scan from
        // tracked filters only.
        if (filters.isEmpty()) {
            w.a.a_2.a("ble_discovery").l("Failed to create filter for device %s with address %s",
                    device.getDisplayName(), device.getPrimaryKey());
            return;
        }


        this.trackedDevices.put(device.getTankIdentifier(), new TrackedDevice(device, filters));
        // Only standard mode scans by tracked filters. Other modes pick the device up through
        // their fixed filters.
        if (this.discoveryMode == 0) {
            this.scheduleDebouncedRestart();
        }
        // Posted with the token, so the replay of the last stored result is dropped if scanning
        // pauses first.
        HandlerCompat.postDelayed(this.handler,
                () -> BleDiscoveryManager.this.refreshDevice(device), this.handlerToken, 0L);
    }

    @Override
    public void stop() {
        if (!this.running && !this.started) {
            return;
        }

        this.started = false;
        this.pauseScanning();

        if (this.locationListener != null) {
            this.locationService.removeListener(this.locationListener);
            this.locationListener = null;
        }

        if (this.bluetoothListener != null) {
            this.bluetoothService.removeListener(this.bluetoothListener);
            this.bluetoothListener = null;
        }

        w.a.a_2.a("ble_discovery").f("Discovery has stopped");
    }

    @Override
    public void start() {
        if (this.running && this.started) {
            return;
        }

        // Both location permissions are needed. Without them nothing starts and listeners get
        // LocationPermissionsMissing.
        if (!PermissionUtils.hasAll(this.context, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            w.a.a_2.a("ble_discovery").l("Location permissions are not granted");
            this.notifyError(Scanner.ScanError.LocationPermissionsMissing);
            return;
        }

        w.a.a_2.a("ble_discovery").f("Discovery starts");
        this.started = true;

        this.startScan();

        if (this.locationListener == null) {
            this.locationListener = new LocationStateHandler(this);
            this.locationService.addListener(this.locationListener);
        }

        if (this.bluetoothListener == null) {
            this.bluetoothListener = new BluetoothStateHandler(this);
            this.bluetoothService.addListener(this.bluetoothListener);
        }
    }

    /**
     * In standard mode the result maps to the first tracked device with a matching filter.
     * Iteration is in HashMap order, so if two devices' filters overlap, either may win. In other
     * modes the device is built from the result itself.
     */
    public final void handleScanResult(final r.a.a.b.a.a.j_2 result) {
        final e.g.b.a.k_2 tankRecord;

        if (this.discoveryMode == STANDARD_MODE) {
            // first tracked device with a filter matching the result
            e.g.b.a.k_2 match = e.g.b.a.a_2.j;
            final Iterator<TrackedDevice> iterator = this.trackedDevices.values().iterator();
            search:
            while (iterator.hasNext()) {
                final TrackedDevice tracked = iterator.next();
                for (r.a.a.b.a.a.h_2 filter : tracked.filters) {
                    if (filter.a(result)) {
                        match = new e.g.b.a.o_2<>(tracked);
                        break search;
                    }
                }
            }
            tankRecord = match.g(SessionResultExtractor.INSTANCE);
        } else {
            final SensorType type;
            final String name;
            if (result.k != null && !e.g.a.c.a_2.Z(result.k.f)) {
                name = result.k.f;
            } else {
                name = result.j.getName();
            }
            final String safeName = e.g.a.c.a_2.d0(name);

            final String mac = result.j.getAddress();
            final String displayName;
            final int format;


            // Service data for either tire UUID is checked before the name, so such a sensor is
            // typed by its service data whatever it is named.
            if (result.k != null && (result.k.c(parcelServiceUuid) != null || result.k.c(secondServiceUuid) != null)) {
                type = SensorType.TirePressure;
                format = 2;
                // The display suffix is "0" plus the last three MAC bytes in hex; for
                // AA:BB:CC:11:22:33 it is "0112233". The MAC must parse to at least 6 bytes.
                byte[] snPiece = MacAddresses.parseMac(mac);
                String prefix = "0";
                String sn = String.format("%02X%02X%02X", snPiece[3], snPiece[4], snPiece[5]);
                String zt = prefix + sn;
                displayName = String.format(Locale.ROOT, "SSPS-%s-%s", TireSensorParser.getPositionCode(null), zt);
            } else {
                // Name prefixes decide the type. Names matching none are dropped.
                if (safeName.startsWith("SSBT")) {
                    type = SensorType.FluidTank;
                    displayName = safeName;
                    format = 0;
                } else if (safeName.startsWith("SSAS")) {
                    type = SensorType.MotionDetector;
                    displayName = safeName;
                    format = 0;
                } else if (e.g.a.c.a_2.b(TireSensorParser.KNOWN_PREFIXES, prefixxx -> safeName.startsWith(prefixxx))) {
                    type = SensorType.TirePressure;
                    displayName = safeName;
                    format = 1;
                } else {
                    w.a.a_2.a("ble_discovery").l("Unwanted discovery result for unwanted device");
                    return;
                }
            }

            tankRecord =
                    new e.g.b.a.o_2<>(new DeviceInfo(mac, displayName, mac, type, format));
        }
        // Only matched results are stored, keyed by primary key, for refreshDevice to replay.
        if (tankRecord.c()) {
            this.lastResults.put(((TankRecord) tankRecord.b()).getPrimaryKey(), result);

            // A device that was just heard is never reported with NoSignal.
            SignalLevel level = SignalLevel.fromRssi(result.l);
            if (level.equals(SignalLevel.NoSignal)) {
                level = SignalLevel.LowSignal;
            }

            this.notifyDeviceFound((TankRecord) tankRecord.b(), level,
                    result.m / 1000000L, result.k);
        } else {
            w.a.a_2.a("ble_discovery").l("Unwanted discovery result for unwanted device");
        }
    }

    /**
     * No-op unless started and not yet running. Pending posts are cleared first so a delayed start
     * or restart cannot overlap this one.
     */
    public final void startScan() {
        if (this.running || !this.started) {
            return;
        }

        this.handler.removeCallbacksAndMessages(this.handlerToken);
        this.handler.removeCallbacks(this.restartRunnable);

        // Bluetooth and location services must both be in state 1. Otherwise the error is reported
        // and running stays false.
        if (this.bluetoothService.getState() != 1) {
            w.a.a_2.a("ble_discovery").l("Bluetooth is not supported or disabled");
            this.notifyError(Scanner.ScanError.BluetoothDisabled);
            return;
        } else if (this.locationService.getState() != 1) {
            w.a.a_2.a("ble_discovery").l("Location services are disabled");
            this.notifyError(Scanner.ScanError.LocationServicesDisabled);
            return;
        }

        final List<r.a.a.b.a.a.h_2> filters;


        // The scan covers the union of all tracked filters, rebuilt on each start.
        if (this.discoveryMode == STANDARD_MODE) {
            filters = new ArrayList<>();
            for (TrackedDevice tracked : this.trackedDevices.values()) {
                filters.addAll(tracked.filters);
            }
        } else {
            filters = new ArrayList<>();
            ParcelUuid uuid = new ParcelUuid(motionServiceUuid);
            filters.add(new r.a.a.b.a.a.h_2(null, null, uuid, null, null, null, null, -1, null, null, null));
            // deviceInfo must be a SettingsStore here. The pressure filter is added only in
            // development mode.
            if (((SettingsStore) this.deviceInfo).isDevelopmentMode()) {
                uuid = new ParcelUuid(pressureServiceUuid);
                filters.add(new r.a.a.b.a.a.h_2(null, null, uuid, null, null, null, null, 256, null, null, null));

            }
            filters.add(new r.a.a.b.a.a.h_2(null, null, parcelServiceUuid, null, null, null, null, -1, null, null, null));
            filters.add(new r.a.a.b.a.a.h_2(null, null, secondServiceUuid, null, null, null, null, -1, null, null, null));

        }
        // With no tracked devices there is no scan and running stays false.
        if (filters.isEmpty()) {
            w.a.a_2.a("ble_discovery").l("No scan filters, not starting");
            return;
        }
        w.a.a_2.a("ble_discovery").f("Discovery resumes");


        if (this.discoveryMode == STANDARD_MODE) {
            if (this.scanPendingIntent == null) {
                // appProvider must be an AppBinding with a non-null app.
                App app = ((AppBinding) appProvider).app;
                Objects.requireNonNull(app);
                Intent intent = new Intent(app, BackgroundDiscoveryBroadcastReceiver.class);
                intent.setAction("com.example.sensing.discovery.ACTION_FOUND");
                this.scanPendingIntent = PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // background scan settings, delivered through the pending intent
                final r.a.a.b.a.a.k_2.b_2 builder = new r.a.a.b.a.a.k_2.b_2();
                builder.f = false;
                builder.b(1);
                builder.d(2);
                builder.g = 255;
                builder.c(1000L);
                builder.i = false;
                if (SCAN_INTERVAL_MS <= 0L || REST_INTERVAL_MS <= 0L) {
                    throw new IllegalArgumentException("scanInterval and restInterval must be > 0");
                }
                builder.n = SCAN_INTERVAL_MS;
                builder.m = REST_INTERVAL_MS;
                final r.a.a.b.a.a.k_2 settings = builder.a();

                final ScanRestartTask task = new ScanRestartTask(this, filters, settings);
                // From API 26 the scan starts at once. Older versions wait RESTART_DELAY_MS,
                // posted with the token so a pause before then cancels it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    task.run();
                } else {
                    w.a.a_2.a("ble_discovery").a("Discovery will resume in %dms", RESTART_DELAY_MS);
                    HandlerCompat.postDelayed(this.handler, task, this.handlerToken, RESTART_DELAY_MS);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    this.handler.removeCallbacks(this.restartRunnable);
                    this.handler.postDelayed(this.restartRunnable, NOUGAT_RESTART_MS);
                    w.a.a_2.a("ble_discovery").k("Discovery will restart (nougat) in %dms", NOUGAT_RESTART_MS);
                }
            }
            // Replays the last stored result of every tracked device, even when the scan was
            // already set up.
            for (TrackedDevice d : this.trackedDevices.values()) {
                BleDiscoveryManager.this.refreshDevice(d.device);
            }
        } else {
            this.batchCallback = new ScanResultCallback();
            // Callback results are delivered on the main looper.
            final r.a.a.b.a.a.k_2 settings = new r.a.a.b.a.a.k_2(2, 1, 500L, 1, 3, false, 255, true, false, false,
                    10000L, 10000L, 0L, 0L, null);

            this.bleScanner.c(filters, settings, this.batchCallback, new android.os.Handler(Looper.getMainLooper()));
        }

        // Set only after a scan was requested. notifyStateChanged stays silent during a mode
        // switch.
        this.running = true;
        this.notifyStateChanged();
    }

    public final void pauseScanning() {
        if (!this.running) {
            return;
        }

        w.a.a_2.a("ble_discovery").f("Discovery pauses");

        // The IllegalStateException thrown while Bluetooth is off is caught. The finally block
        // always cancels and drops the intent, so the next startScan creates a new one.
        if (this.discoveryMode == STANDARD_MODE) {
            if (this.scanPendingIntent != null) {
                try {
                    this.bleScanner.d(this.context, this.scanPendingIntent);
                } catch (IllegalStateException e) {
                    w.a.a_2.a("ble_discovery").g(e, "BT is disabled, failed to stop scanning");
                } finally {
                    this.scanPendingIntent.cancel();
                    this.scanPendingIntent = null;
                }
            }
        } else {
            if (this.batchCallback != null) {
                this.bleScanner.e(this.batchCallback);
                this.batchCallback = null;
            }
        }

        this.running = false;
        // Cancels delayed starts, refreshes and the restart, so none fires after a pause.
        this.handler.removeCallbacksAndMessages(this.handlerToken);
        this.handler.removeCallbacks(this.restartRunnable);

        this.notifyStateChanged();
    }

    public final void refreshDevice(final TankRecord device) {
        final r.a.a.b.a.a.j_2 last = this.lastResults.get(device.getPrimaryKey());
        if (last != null) {
            SignalLevel level = SignalLevel.fromRssi(last.l);
            if (level.equals(SignalLevel.NoSignal)) {
                level = SignalLevel.LowSignal;
            }

            this.notifyDeviceFound(device, level, last.m / 1000000L, last.k);
        }
    }

    @Override
    public void onReadResult(final int callbackType, final r.a.a.b.a.a.j_2 result) {
        // Results that arrive after stop are dropped.
        if (!this.started) {
            w.a.a_2.a("ble_discovery").l("Unwanted discovery result, while stopped");
            return;
        }
        if (result.a() == 0) {

            this.handleScanResult(result);
        }
    }

    @Override
    public void onWriteResult(final int errorCode) {
        if (!this.started) {
            w.a.a_2.a("ble_discovery").l("Unwanted discovery failure: %d", errorCode);
            return;
        }

        w.a.a_2.a("ble_discovery").b("Discovery failure: %d", errorCode);
        // Error 2 pauses and reports missing location permissions but leaves started set, unlike
        // the batch callback, which stops fully. Other codes are only logged.
        if (errorCode == 2) {
            this.pauseScanning();
            this.notifyError(Scanner.ScanError.LocationPermissionsMissing);
        }
    }

    @Override
    public void disconnect(final TankRecord device) {
        // In standard mode, removing the last device pauses scanning, and removing any other
        // restarts it with the remaining filters after the debounce. The device's stored result is
        // kept.
        if (!this.trackedDevices.containsKey(device.getTankIdentifier())) {
            return;
        }

        this.trackedDevices.remove(device.getTankIdentifier());
        if (this.discoveryMode == STANDARD_MODE) {
            if (this.trackedDevices.isEmpty()) {
                this.pauseScanning();
            } else {
                this.scheduleDebouncedRestart();
            }
        }
    }

    @Override
    public void addCallback(final Scanner.ScanCallback callback) {
        this.listeners.add(callback);
    }

    @Override
    public void removeCallback(final Scanner.ScanCallback callback) {
        this.listeners.remove(callback);
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    /**
     * Errors go out even while a mode switch suppresses state changes.
     */
    public final void notifyError(final Scanner.ScanError error) {
        for (Scanner.ScanCallback callback : this.listeners) {
            callback.onScanError(error);
        }
    }

    public final void notifyStateChanged() {
        if (this.suppressListeners) {
            return;
        }

        for (Scanner.ScanCallback callback : this.listeners) {
            callback.onScanFinished(this);
        }
    }

    public final void notifyDeviceFound(final TankRecord device, final SignalLevel signal, final long timestamp,
                                        final r.a.a.b.a.a.i_2 scanRecord) {
        for (Scanner.ScanCallback callback : this.listeners) {
            callback.onDeviceFound(this, device, signal, timestamp, scanRecord);
        }
    }

    /**
     * Each call pushes the restart back to a full DEBOUNCE_DELAY_MS.
     */
    public final void scheduleDebouncedRestart() {
        this.handler.removeCallbacks(this.restartRunnable);
        this.handler.postDelayed(this.restartRunnable, DEBOUNCE_DELAY_MS);
        w.a.a_2.a("ble_discovery").k("Discovery will restart (debounce) in %dms", DEBOUNCE_DELAY_MS);
    }

    @Override
    public void onMotion(final int mode) {
        if (this.discoveryMode == mode) {
            return;
        }
        w.a.a_2.a("ble_discovery").f("Discovery switching from %d to %d mode", this.discoveryMode, mode);
        this.suppressListeners = true;
        if (this.started) {
            this.pauseScanning();
        }
        this.discoveryMode = mode;
        if (this.started) {
            this.startScan();
        }
        this.suppressListeners = false;
        this.lastResults.clear();
    }


    public static class TrackedDevice {
        public final @NonNull
        TankRecord device;
        public final @NonNull
        Collection<r.a.a.b.a.a.h_2> filters;

        public TrackedDevice(@NonNull final TankRecord device, @NonNull final Collection<r.a.a.b.a.a.h_2> filters) {
            this.device = device;
            this.filters = filters;
        }

    }


    /**
     * Used only outside standard mode. Error 2 here stops discovery fully, which also removes the
     * state listeners.
     */
    public final class ScanResultCallback extends r.a.a.b.a.a.g_2 {

        @Override
        public void a(final List<r.a.a.b.a.a.j_2> results) {
            for (r.a.a.b.a.a.j_2 result : results) {
                w.a.a_2.a("ble_discovery").k("Discovery batched result: %s", result);
                if (result.a() == 0) {

                    BleDiscoveryManager.this.handleScanResult(result);
                }
            }
        }

        @Override
        public void c(final int callbackType, final r.a.a.b.a.a.j_2 result) {
            w.a.a_2.a("ble_discovery").k("Discovery single result: %s", result);
            if (result.a() == 0) {

                BleDiscoveryManager.this.handleScanResult(result);
            }
        }

        @Override
        public void b(final int errorCode) {
            w.a.a_2.a("ble_discovery").b("Discovery failure: %d", errorCode);
            if (errorCode == 2) {
                BleDiscoveryManager.this.stop();
                BleDiscoveryManager.this.notifyError(Scanner.ScanError.LocationPermissionsMissing);
            }
        }
    }

    /**
     * Carries no methods. startScan casts it to AppBinding.
     */
    public interface AppContextProvider {
    }
}
