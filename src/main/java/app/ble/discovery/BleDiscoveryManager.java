/*
 * Runs BLE discovery for tank, motion and tire sensors in two modes. In standard mode
 * (discoveryMode 0) it scans only for devices registered through connect, each with its own
 * filters, and delivers results through a PendingIntent broadcast. In any other mode it scans
 * broadly by service UUID through a callback and builds a DeviceInfo from each result's name or
 * service data. start registers location and Bluetooth state listeners and calls startScan, while
 * stop calls pauseScanning and unregisters them. Results from either path reach handleScanResult,
 * which caches the latest result per primary key in lastResults and sends onDeviceFound to every
 * registered ScanCallback.
 */
package app.ble.discovery;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;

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
import app.tank.sensor.TankSettingsPublisher;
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

public final class BleDiscoveryManager implements ConnectableScanner, MotionUuids, ResultListener, MotionListener {

    /**
     * The scan and rest window lengths passed to setPowerSave in startScan; startScan throws if
     * either is not positive.
     */
    public static final long SCAN_INTERVAL_MS = TimeUnit.SECONDS.toMillis(2L);
    public static final long REST_INTERVAL_MS = TimeUnit.SECONDS.toMillis(8L);
    /**
     * Used by scheduleDebouncedRestart, so several connect or disconnect calls close together lead
     * to a single restart.
     */
    public static final long DEBOUNCE_DELAY_MS = TimeUnit.MILLISECONDS.toMillis(200L);
    /**
     * On versions below O, startScan posts the pending-intent scan start with this delay instead
     * of running it at once.
     */
    public static final long RESTART_DELAY_MS = TimeUnit.MILLISECONDS.toMillis(200L);
    /**
     * On API 24 and 25, startScan schedules restartRunnable this long (30 minutes) after a
     * standard-mode scan starts.
     */
    public static final long NOUGAT_RESTART_MS = TimeUnit.MINUTES.toMillis(30);
    /**
     * The discoveryMode value that selects per-device filtered scanning; any other value selects
     * broad discovery.
     */
    public static final int STANDARD_MODE = 0;
    public final Context context;

    public final StateObserver locationService;
    public final SensorSource bluetoothService;
    public final TankSettingsPublisher deviceInfo;

    public final android.os.Handler handler;
    /**
     * The handler itself is used as the token for HandlerCompat.postDelayed, so
     * removeCallbacksAndMessages(handlerToken) drops the posted refresh and delayed scan-start
     * tasks. restartRunnable is posted without the token, which is why it is always removed
     * separately as well.
     */
    public final Object handlerToken;
    public final Runnable restartRunnable;

    public final no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat bleScanner;
    /**
     * A copy-on-write list lets a callback add or remove callbacks while a notify loop is
     * iterating, without a ConcurrentModificationException.
     */
    public final Collection<Scanner.ScanCallback> listeners;

    /**
     * Keyed by primary key and holding the most recent raw result, which refreshDevice replays;
     * onMotion clears it.
     */
    public final Map<String, no.nordicsemi.android.support.v18.scanner.ScanResult> lastResults;
    /**
     * Keyed by tank identifier; its filters are what standard-mode startScan scans with.
     */
    public final Map<String, TrackedDevice> trackedDevices;
    /**
     * Non-null once a standard-mode scan has been requested; pauseScanning cancels it and sets it
     * back to null, so the next startScan builds a new one.
     */
    public PendingIntent scanPendingIntent;
    public ScanResultCallback batchCallback;
    public StateObserver.StateCallback locationListener;
    public SensorSource.StateListener bluetoothListener;
    /**
     * started means discovery was requested (set by start, cleared by stop); running means a scan
     * is actually active; suppressListeners hides onScanFinished while onMotion pauses and
     * restarts.
     */
    public boolean started;
    public boolean running;
    public boolean suppressListeners;
    public int discoveryMode = STANDARD_MODE;
    public final AppContextProvider appProvider;

    /**
     * Only stores dependencies and creates empty state; nothing scans until start is called.
     */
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
        this.bleScanner = no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat.getScanner();
        this.listeners = new CopyOnWriteArrayList<>();
        this.lastResults = new HashMap<>();
        this.trackedDevices = new HashMap<>();
        this.restartRunnable = new SessionRestartTask(this);
    }

    /**
     * Ignores identifiers that are already tracked. Otherwise it builds scan filters for the
     * device, tracks it, and replays any cached result.
     */
    @Override
    public void connect(final TankRecord device) {
        if (this.trackedDevices.containsKey(device.getTankIdentifier())) {
            return;
        }


        final Collection<no.nordicsemi.android.support.v18.scanner.ScanFilter> filters;
        if (device.getTankType() == SensorType.TirePressure) {

            // A tire key that matches neither MAC pattern is used as a plain device-address
            // filter; connect throws IllegalArgumentException if BluetoothAdapter rejects it.
            if (!MacAddresses.SHORT_MAC_PATTERN.matcher(device.getPrimaryKey()).matches() &&
                    !MacAddresses.isValidMac(device.getPrimaryKey())) {
                final String mac = device.getPrimaryKey();
                if (mac != null && !BluetoothAdapter.checkBluetoothAddress(mac)) {
                    throw new IllegalArgumentException("invalid device address " + mac);
                }
                no.nordicsemi.android.support.v18.scanner.ScanFilter eh = new no.nordicsemi.android.support.v18.scanner.ScanFilter.Builder().setDeviceAddress(mac).build();
                filters = com.google.common.collect.ImmutableList.of(eh);
            } else {
                // Recognised keys choose filters by sensor count: 2 gives two service-data
                // filters, 1 gives one manufacturer-data filter, and any other count gives none,
                // so connect logs and returns without tracking the device.
                switch (device.getSensorCount()) {
                    case 2:
                        byte[] mac = MacAddresses.parseMac(device.getPrimaryKey());
                        // The service-data pattern is 11 bytes long. The parsed MAC is copied to
                        // the front and the mask is 0xFF only over those bytes, so for a 6-byte
                        // MAC, bytes 0 to 5 must match and bytes 6 to 10 are ignored.
                        byte[] macData = new byte[11];
                        byte[] mask = new byte[11];
                        Preconditions.checkNotNull(mac);
                        System.arraycopy(mac, 0, macData, 0, mac.length);
                        Arrays.fill(mask, 0, mac.length, (byte) 0xFF);

                        if (parcelServiceUuid == null) {
                            throw new IllegalArgumentException("serviceDataUuid is null");
                        }
                        no.nordicsemi.android.support.v18.scanner.ScanFilter mainFilter = new no.nordicsemi.android.support.v18.scanner.ScanFilter.Builder().setServiceData(parcelServiceUuid,
                                macData, mask).build();

                        // The same pattern is built for the second service-data UUID, so the
                        // sensor matches when it advertises under either UUID.
                        byte[] secondMac = MacAddresses.parseMac(device.getPrimaryKey());
                        byte[] secondMacData = new byte[11];
                        byte[] secondMask = new byte[11];
                        Preconditions.checkNotNull(secondMac);
                        System.arraycopy(secondMac, 0, secondMacData, 0, secondMac.length);
                        Arrays.fill(secondMask, 0, secondMac.length, (byte) 0xFF);

                        if (secondServiceUuid == null) {
                            throw new IllegalArgumentException("serviceDataUuid is null");
                        }
                        no.nordicsemi.android.support.v18.scanner.ScanFilter secondFilter = new no.nordicsemi.android.support.v18.scanner.ScanFilter.Builder().setServiceData(secondServiceUuid,
                                secondMacData, secondMask).build();

                        filters = com.google.common.collect.ImmutableList.of(mainFilter, secondFilter);
                        break;
                    case 1:
                        mac = MacAddresses.parseMac(device.getPrimaryKey());
                        // The 16-byte pattern for manufacturer id 256 has the same length as the
                        // payload TirePressureDataParser accepts.
                        macData = new byte[16];
                        mask = new byte[16];
                        int offset;
                        // A 6-byte MAC is compared at payload offset 0 and a 3-byte short form at
                        // offset 3, covering bytes 3 to 5; any other length throws.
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

                        no.nordicsemi.android.support.v18.scanner.ScanFilter eh = new no.nordicsemi.android.support.v18.scanner.ScanFilter.Builder().setManufacturerData(256,
                                macData, mask).build();
                        filters = com.google.common.collect.ImmutableList.of(eh);
                        break;
                    default:
                        filters = Collections.emptyList();
                }
            }
        } else {
            filters = Collections.emptyList();
        }

        if (filters.isEmpty()) {
            timber.log.Timber.tag("ble_discovery").w("Failed to create filter for device %s with address %s",
                    device.getDisplayName(), device.getPrimaryKey());
            return;
        }


        // In standard mode a new device changes the filter set, so a debounced restart rebuilds
        // the scan. The posted refreshDevice, under handlerToken, gives callbacks a found event at
        // once if the device was already seen.
        this.trackedDevices.put(device.getTankIdentifier(), new TrackedDevice(device, filters));
        if (this.discoveryMode == 0) {
            this.scheduleDebouncedRestart();
        }
        HandlerCompat.postDelayed(this.handler,
                () -> BleDiscoveryManager.this.refreshDevice(device), this.handlerToken, 0L);
    }

    /**
     * Returns early only when neither flag is set. It clears started before pausing, so
     * onReadResult and onWriteResult ignore anything that arrives afterwards.
     */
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

        timber.log.Timber.tag("ble_discovery").i("Discovery has stopped");
    }

    /**
     * Returns early only when both started and running are true. A start call while started but
     * not running, for example after startScan bailed out, retries the scan. The listeners are
     * added only when they are null, so repeated calls never register duplicates.
     */
    @Override
    public void start() {
        if (this.running && this.started) {
            return;
        }

        // Both location permissions are required; if either is missing, callbacks receive an error
        // and started stays false.
        if (!PermissionUtils.hasAll(this.context, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            timber.log.Timber.tag("ble_discovery").w("Location permissions are not granted");
            this.notifyError(Scanner.ScanError.LocationPermissionsMissing);
            return;
        }

        timber.log.Timber.tag("ble_discovery").i("Discovery starts");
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
     * Turns a raw scan result into a TankRecord, caches the result and notifies callbacks. Results
     * that map to no device are only logged.
     */
    public final void handleScanResult(final no.nordicsemi.android.support.v18.scanner.ScanResult result) {
        final com.google.common.base.Optional tankRecord;

        // Standard mode uses the first tracked device with any filter matching the result. Because
        // the map is a HashMap, which device wins when several match is not defined.
        // SessionResultExtractor maps the match to its record.
        if (this.discoveryMode == STANDARD_MODE) {
            // first tracked device with a filter matching the result
            com.google.common.base.Optional match = com.google.common.base.Optional.absent();
            final Iterator<TrackedDevice> iterator = this.trackedDevices.values().iterator();
            search:
            while (iterator.hasNext()) {
                final TrackedDevice tracked = iterator.next();
                for (no.nordicsemi.android.support.v18.scanner.ScanFilter filter : tracked.filters) {
                    if (filter.matches(result)) {
                        match = com.google.common.base.Optional.of(tracked);
                        break search;
                    }
                }
            }
            tankRecord = match.transform(SessionResultExtractor.INSTANCE);
        } else {
            // The name from the scan record is preferred over the device's cached name, and null
            // becomes an empty string.
            final SensorType type;
            final String name;
            if (result.getScanRecord() != null && !Strings.isNullOrEmpty(result.getScanRecord().getDeviceName())) {
                name = result.getScanRecord().getDeviceName();
            } else {
                name = result.getDevice().getName();
            }
            final String safeName = Strings.nullToEmpty(name);

            final String mac = result.getDevice().getAddress();
            final String displayName;
            final int format;


            // Service data under either tire UUID marks a TirePressure sensor with format 2, and
            // its serial comes from the last three MAC bytes. For example, AA:BB:CC:DD:EE:FF gives
            // "0DDEEFF".
            if (result.getScanRecord() != null && (result.getScanRecord().getServiceData(parcelServiceUuid) != null || result.getScanRecord().getServiceData(secondServiceUuid) != null)) {
                type = SensorType.TirePressure;
                format = 2;
                byte[] snPiece = MacAddresses.parseMac(mac);
                String prefix = "0";
                String sn = String.format("%02X%02X%02X", snPiece[3], snPiece[4], snPiece[5]);
                String zt = prefix + sn;
                displayName = String.format(Locale.ROOT, "SSPS-%s-%s", TireSensorParser.getPositionCode(null), zt);
            } else {
                // Otherwise the type comes from the name prefix: "SSBT" gives FluidTank and "SSAS"
                // gives MotionDetector, both format 0, while known tire prefixes give TirePressure
                // format 1. Any other name is dropped.
                if (safeName.startsWith("SSBT")) {
                    type = SensorType.FluidTank;
                    displayName = safeName;
                    format = 0;
                } else if (safeName.startsWith("SSAS")) {
                    type = SensorType.MotionDetector;
                    displayName = safeName;
                    format = 0;
                } else if (Iterables.any(TireSensorParser.KNOWN_PREFIXES, prefixxx -> safeName.startsWith(prefixxx))) {
                    type = SensorType.TirePressure;
                    displayName = safeName;
                    format = 1;
                } else {
                    timber.log.Timber.tag("ble_discovery").w("Unwanted discovery result for unwanted device");
                    return;
                }
            }

            tankRecord =
                    com.google.common.base.Optional.of(new DeviceInfo(mac, displayName, mac, type, format));
        }
        if (tankRecord.isPresent()) {
            this.lastResults.put(((TankRecord) tankRecord.get()).getPrimaryKey(), result);

            // A result was just received, so NoSignal is raised to LowSignal. Nanoseconds become
            // milliseconds; for example, 5,000,000,000 ns becomes 5000 ms.
            SignalLevel level = SignalLevel.fromRssi(result.getRssi());
            if (level.equals(SignalLevel.NoSignal)) {
                level = SignalLevel.LowSignal;
            }

            this.notifyDeviceFound((TankRecord) tankRecord.get(), level,
                    result.getTimestampNanos() / 1000000L, result.getScanRecord());
        } else {
            timber.log.Timber.tag("ble_discovery").w("Unwanted discovery result for unwanted device");
        }
    }

    /**
     * Does nothing unless discovery is started and not already running. Queued scan-start, refresh
     * and restart tasks are removed first, so an older queued task cannot start a second scan.
     */
    public final void startScan() {
        if (this.running || !this.started) {
            return;
        }

        this.handler.removeCallbacksAndMessages(this.handlerToken);
        this.handler.removeCallbacks(this.restartRunnable);

        // Each service must report state 1; otherwise callbacks receive the matching error and
        // running stays false, leaving start able to retry.
        if (this.bluetoothService.getState() != 1) {
            timber.log.Timber.tag("ble_discovery").w("Bluetooth is not supported or disabled");
            this.notifyError(Scanner.ScanError.BluetoothDisabled);
            return;
        } else if (this.locationService.getState() != 1) {
            timber.log.Timber.tag("ble_discovery").w("Location services are disabled");
            this.notifyError(Scanner.ScanError.LocationServicesDisabled);
            return;
        }

        final List<no.nordicsemi.android.support.v18.scanner.ScanFilter> filters;


        // Standard mode scans with the union of all tracked devices' filters. It is empty when
        // nothing is tracked, and then the method returns without scanning.
        if (this.discoveryMode == STANDARD_MODE) {
            filters = new ArrayList<>();
            for (TrackedDevice tracked : this.trackedDevices.values()) {
                filters.addAll(tracked.filters);
            }
        } else {
            // Other modes always add the motion UUID and both tire UUIDs, plus the pressure UUID
            // with manufacturer id 256 in development mode. deviceInfo must also be a
            // SettingsStore, or the cast throws ClassCastException.
            filters = new ArrayList<>();
            ParcelUuid uuid = new ParcelUuid(motionServiceUuid);
            filters.add(new no.nordicsemi.android.support.v18.scanner.ScanFilter.Builder().setServiceUuid(uuid).build());
            if (((SettingsStore) this.deviceInfo).isDevelopmentMode()) {
                uuid = new ParcelUuid(pressureServiceUuid);
                filters.add(new no.nordicsemi.android.support.v18.scanner.ScanFilter.Builder().setServiceUuid(uuid).setManufacturerData(256, null).build());

            }
            filters.add(new no.nordicsemi.android.support.v18.scanner.ScanFilter.Builder().setServiceUuid(parcelServiceUuid).build());
            filters.add(new no.nordicsemi.android.support.v18.scanner.ScanFilter.Builder().setServiceUuid(secondServiceUuid).build());

        }
        if (filters.isEmpty()) {
            timber.log.Timber.tag("ble_discovery").w("No scan filters, not starting");
            return;
        }
        timber.log.Timber.tag("ble_discovery").i("Discovery resumes");


        if (this.discoveryMode == STANDARD_MODE) {
            // A new pending intent and scan are created only while none exists. The broadcast
            // targets BackgroundDiscoveryBroadcastReceiver, and the 1000 ms report delay makes
            // results arrive in batches.
            if (this.scanPendingIntent == null) {
                App app = ((AppBinding) appProvider).app;
                Objects.requireNonNull(app);
                Intent intent = new Intent(app, BackgroundDiscoveryBroadcastReceiver.class);
                intent.setAction("de.galtario.digicamper.discovery.ACTION_FOUND");
                this.scanPendingIntent = PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // background scan settings, delivered through the pending intent
                final no.nordicsemi.android.support.v18.scanner.ScanSettings.Builder builder = new no.nordicsemi.android.support.v18.scanner.ScanSettings.Builder();
                builder.setLegacy(false);
                builder.setCallbackType(1);
                builder.setMatchMode(2);
                builder.setPhy(255);
                builder.setReportDelay(1000L);
                builder.setUseHardwareBatchingIfSupported(false);
                if (SCAN_INTERVAL_MS <= 0L || REST_INTERVAL_MS <= 0L) {
                    throw new IllegalArgumentException("scanInterval and restInterval must be > 0");
                }
                builder.setPowerSave(SCAN_INTERVAL_MS, REST_INTERVAL_MS);
                final no.nordicsemi.android.support.v18.scanner.ScanSettings settings = builder.build();

                final ScanRestartTask task = new ScanRestartTask(this, filters, settings);
                // From O on, the scan starts at once. Below O it is posted under handlerToken
                // after RESTART_DELAY_MS, so pauseScanning can still cancel it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    task.run();
                } else {
                    timber.log.Timber.tag("ble_discovery").d("Discovery will resume in %dms", RESTART_DELAY_MS);
                    HandlerCompat.postDelayed(this.handler, task, this.handlerToken, RESTART_DELAY_MS);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    this.handler.removeCallbacks(this.restartRunnable);
                    this.handler.postDelayed(this.restartRunnable, NOUGAT_RESTART_MS);
                    timber.log.Timber.tag("ble_discovery").v("Discovery will restart (nougat) in %dms", NOUGAT_RESTART_MS);
                }
            }
            // Replays cached results for every tracked device, so callbacks hear of known devices
            // without waiting for a new advertisement.
            for (TrackedDevice d : this.trackedDevices.values()) {
                BleDiscoveryManager.this.refreshDevice(d.device);
            }
        } else {
            // Each start creates a new callback; results are batched every 500 ms and delivered on
            // the main looper.
            this.batchCallback = new ScanResultCallback();
            final no.nordicsemi.android.support.v18.scanner.ScanSettings settings = new no.nordicsemi.android.support.v18.scanner.ScanSettings.Builder().setScanMode(2).setReportDelay(500L).setLegacy(false)
                    .setUseHardwareBatchingIfSupported(false).setUseHardwareCallbackTypesIfSupported(false).build();

            this.bleScanner.startScan(filters, settings, this.batchCallback, new android.os.Handler(Looper.getMainLooper()));
        }

        this.running = true;
        this.notifyStateChanged();
    }

    /**
     * Does nothing when no scan is running. The stop call branches on the current discoveryMode,
     * so the mode must still be the one the scan was started with.
     */
    public final void pauseScanning() {
        if (!this.running) {
            return;
        }

        timber.log.Timber.tag("ble_discovery").i("Discovery pauses");

        if (this.discoveryMode == STANDARD_MODE) {
            if (this.scanPendingIntent != null) {
                // An IllegalStateException here is only logged. The finally block still cancels
                // and clears the pending intent, so the next startScan builds a new one.
                try {
                    this.bleScanner.stopScan(this.context, this.scanPendingIntent);
                } catch (IllegalStateException e) {
                    timber.log.Timber.tag("ble_discovery").i(e, "BT is disabled, failed to stop scanning");
                } finally {
                    this.scanPendingIntent.cancel();
                    this.scanPendingIntent = null;
                }
            }
        } else {
            if (this.batchCallback != null) {
                this.bleScanner.stopScan(this.batchCallback);
                this.batchCallback = null;
            }
        }

        this.running = false;
        // Removes delayed scan-start, refresh and restart tasks so none of them can restart
        // scanning after the pause.
        this.handler.removeCallbacksAndMessages(this.handlerToken);
        this.handler.removeCallbacks(this.restartRunnable);

        this.notifyStateChanged();
    }

    /**
     * Does nothing when no result is cached for the device's primary key.
     */
    public final void refreshDevice(final TankRecord device) {
        final no.nordicsemi.android.support.v18.scanner.ScanResult last = this.lastResults.get(device.getPrimaryKey());
        if (last != null) {
            SignalLevel level = SignalLevel.fromRssi(last.getRssi());
            if (level.equals(SignalLevel.NoSignal)) {
                level = SignalLevel.LowSignal;
            }

            this.notifyDeviceFound(device, level, last.getTimestampNanos() / 1000000L, last.getScanRecord());
        }
    }

    @Override
    public void onReadResult(final int callbackType, final no.nordicsemi.android.support.v18.scanner.ScanResult result) {
        if (!this.started) {
            timber.log.Timber.tag("ble_discovery").w("Unwanted discovery result, while stopped");
            return;
        }
        // Only results with data status 0, which means complete data, are handled.
        if (result.getDataStatus() == 0) {

            this.handleScanResult(result);
        }
    }

    @Override
    public void onWriteResult(final int errorCode) {
        if (!this.started) {
            timber.log.Timber.tag("ble_discovery").w("Unwanted discovery failure: %d", errorCode);
            return;
        }

        timber.log.Timber.tag("ble_discovery").e("Discovery failure: %d", errorCode);
        // Error code 2 pauses the scan and reports missing location permissions; other codes are
        // only logged. started stays true, so a later startScan can resume.
        if (errorCode == 2) {
            this.pauseScanning();
            this.notifyError(Scanner.ScanError.LocationPermissionsMissing);
        }
    }

    /**
     * Unknown identifiers are ignored. In standard mode, removing the last device pauses scanning;
     * otherwise a debounced restart drops its filters. Other modes only forget the device.
     */
    @Override
    public void disconnect(final TankRecord device) {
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
     * Errors are sent even while suppressListeners is set.
     */
    public final void notifyError(final Scanner.ScanError error) {
        for (Scanner.ScanCallback callback : this.listeners) {
            callback.onScanError(error);
        }
    }

    /**
     * Skipped while onMotion switches modes, so callbacks see one settled state rather than a
     * pause followed by a start.
     */
    public final void notifyStateChanged() {
        if (this.suppressListeners) {
            return;
        }

        for (Scanner.ScanCallback callback : this.listeners) {
            callback.onScanFinished(this);
        }
    }

    public final void notifyDeviceFound(final TankRecord device, final SignalLevel signal, final long timestamp,
                                        final no.nordicsemi.android.support.v18.scanner.ScanRecord scanRecord) {
        for (Scanner.ScanCallback callback : this.listeners) {
            callback.onDeviceFound(this, device, signal, timestamp, scanRecord);
        }
    }

    /**
     * Each call cancels the pending restart before posting a new one. For example, three calls
     * within 200 ms produce one restart, 200 ms after the last call.
     */
    public final void scheduleDebouncedRestart() {
        this.handler.removeCallbacks(this.restartRunnable);
        this.handler.postDelayed(this.restartRunnable, DEBOUNCE_DELAY_MS);
        timber.log.Timber.tag("ble_discovery").v("Discovery will restart (debounce) in %dms", DEBOUNCE_DELAY_MS);
    }

    /**
     * Does nothing if the mode is unchanged. The pause must run before discoveryMode changes, so
     * it stops the old scan type, and the restart runs after, so it starts the new one. Cached
     * results from the old mode are then discarded, so refreshDevice cannot replay them.
     */
    @Override
    public void onMotion(final int mode) {
        if (this.discoveryMode == mode) {
            return;
        }
        timber.log.Timber.tag("ble_discovery").i("Discovery switching from %d to %d mode", this.discoveryMode, mode);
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
        Collection<no.nordicsemi.android.support.v18.scanner.ScanFilter> filters;

        public TrackedDevice(@NonNull final TankRecord device, @NonNull final Collection<no.nordicsemi.android.support.v18.scanner.ScanFilter> filters) {
            this.device = device;
            this.filters = filters;
        }

    }


    /**
     * Callback for non-standard modes; batched and single results follow the same complete-data
     * check as onReadResult.
     */
    public final class ScanResultCallback extends no.nordicsemi.android.support.v18.scanner.ScanCallback {

        @Override
        public void onBatchScanResults(final List<no.nordicsemi.android.support.v18.scanner.ScanResult> results) {
            for (no.nordicsemi.android.support.v18.scanner.ScanResult result : results) {
                timber.log.Timber.tag("ble_discovery").v("Discovery batched result: %s", result);
                if (result.getDataStatus() == 0) {

                    BleDiscoveryManager.this.handleScanResult(result);
                }
            }
        }

        @Override
        public void onScanResult(final int callbackType, final no.nordicsemi.android.support.v18.scanner.ScanResult result) {
            timber.log.Timber.tag("ble_discovery").v("Discovery single result: %s", result);
            if (result.getDataStatus() == 0) {

                BleDiscoveryManager.this.handleScanResult(result);
            }
        }

        @Override
        public void onScanFailed(final int errorCode) {
            timber.log.Timber.tag("ble_discovery").e("Discovery failure: %d", errorCode);
            // Unlike onWriteResult, this stops discovery fully and unregisters the state listeners
            // before reporting the error.
            if (errorCode == 2) {
                BleDiscoveryManager.this.stop();
                BleDiscoveryManager.this.notifyError(Scanner.ScanError.LocationPermissionsMissing);
            }
        }
    }

    /**
     * startScan casts the provider to AppBinding to reach the App instance, so the instance passed
     * in must be an AppBinding.
     */
    public interface AppContextProvider {
    }
}
