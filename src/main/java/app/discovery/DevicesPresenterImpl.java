/*
 * Keeps the device list screen in step with scan, connection and data events. Two ordered ID lists
 * drive the two sections: connectedIds holds devices known to the sensor manager or ones that
 * disconnected, and discoveredIds holds scan results not already listed. Maps hold the display
 * entries and raw records by ID, and pendingIds hides IDs from both sections. Each callback
 * updates these structures, then publishState rebuilds an immutable DeviceListState through
 * DeviceLookup and the mappers and hands it to the view. Listeners are registered and the
 * connected list is seeded only in attachView, and they are removed in detachView.
 */
package app.discovery;

import static java.lang.String.format;

import android.os.Build;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;

import app.alarm.tank.PermissionChecker;
import app.alarm.tank.SensorManager;
import app.alarm.tank.SensorObserver;

import app.main.core.ble.discovery.MotionListener;
import app.ble.discovery.Scanner;
import app.ble.discovery.TankEvents;

import ble.motion.SessionError;

import app.sensor.state.ConnectionState;
import app.sensor.state.TapCounter;

import app.tank.sensor.SensorType;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.SignalLevel;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankSensorListeners;
import app.tank.sensor.TankSettingsObserver;

import app.tanks.core.calibration.TireSensorParser;

import app.ui.mvp.MvpView;
import app.ui.mvp.ViewPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Implementation of the discovered sensors presenter. */
public final class DevicesPresenterImpl extends ViewPresenter
    implements DevicesPresenter, Scanner.ScanCallback, TankEvents.TankEventListener,
        TankEvents.TankDataListener {
  /**
   * Read through a SettingsStore cast in attachView; development mode disables the scan button.
   */
  public final TankSettingsObserver appSettings;
  /**
   * Devices with a connection attempt in progress, keyed by ID. DeviceStatusMapper shows these as
   * Connecting, and detachView and onError detach them.
   */
  public final Map<String, DiscoveredDevice> connectingDevices;
  /**
   * Display order of the connected section. It is seeded in attachView and appended to in
   * onDisconnected.
   */
  public final List<String> connectedIds;
  /**
   * Used through a SensorManager cast for listener registration, listing stored devices and
   * detaching devices.
   */
  public final TankEvents scanner;
  /**
   * Raw records by ID. They back requireDevice and form the candidate pool in findSupportedDevice.
   */
  public final Map<String, TankRecord> deviceInfoById;
  /**
   * Controls scanning (priority, startScan, isScanning) and also takes this presenter as a
   * listener.
   */
  public final MotionListener settings;
  public final TankSensorListeners realmProvider;
  /**
   * Display entries for stored and disconnected devices. DeviceLookup falls back to these when the
   * scan map has no entry.
   */
  public final Map<String, DiscoveredDevice> devicesById;
  public final TireSensorParser batteryPolicy;
  /**
   * Entries from the current scan, carrying the signal level of the latest sighting. They are
   * cleared when a scan finishes while no scan is running.
   */
  public final Map<String, DiscoveredDevice> scannedDevices;
  /**
   * IDs left out of both published sections. An ID enters when findSupportedDevice matches it to
   * another known record.
   */
  public final Set<String> pendingIds;
  /**
   * Display order of the discovered section. An ID is added only if it is in neither list.
   */
  public final List<String> discoveredIds;
  /**
   * Used through a PermissionChecker cast in onStop to queue a permission request.
   */
  public final SensorObserver permissions;
  public TapCounter tapCounter;
  /**
   * Last state shown. publishState replaces it, while refreshScan and onScanFinished only change
   * its ready flag.
   */
  public DeviceListState deviceList;

  // The same lists and maps under the names that the swipe handler reads.
  public final List<String> activeDevices;
  public final Map<String, DiscoveredDevice> deviceStates;
  public final Map<String, DiscoveredDevice> storedDevices;
  public final List<String> removedDeviceIds;

  /**
   * Only stores collaborators and creates empty collections; nothing is registered until
   * attachView.
   */
  public DevicesPresenterImpl(final MotionListener settings,
      final TankEvents scanner,
      final TankSensorListeners realmProvider,
      final SensorObserver permissions,
      final TankSettingsObserver appSettings) {
    this.scanner = scanner;
    this.settings = settings;
    this.realmProvider = realmProvider;
    this.permissions = permissions;
    this.appSettings = appSettings;
    this.batteryPolicy = new TireSensorParser();
    this.connectedIds = new ArrayList<>();
    this.discoveredIds = new ArrayList<>();
    this.pendingIds = new HashSet<>();
    this.devicesById = new HashMap<>();
    this.scannedDevices = new HashMap<>();
    this.connectingDevices = new HashMap<>();
    this.deviceInfoById = new HashMap<>();
    // An empty initial state lets refreshScan show a list before the first publishState.
    this.deviceList =
        new DeviceListState(Collections.emptyList(), Collections.emptyList(), false);
    // The alias fields share these very instances, so a change through either name shows in both.
    this.activeDevices = connectedIds;
    this.deviceStates = devicesById;
    this.storedDevices = scannedDevices;
    this.removedDeviceIds = discoveredIds;
  }

  @Override public void attachView(MvpView mvpView) {
    // The view must be a DevicesView, because every later view call casts it.
    super.attachView((DevicesView) mvpView);
    settings.addListener(this);
    ((SensorManager) scanner).eventListeners.add(this);
    ((SensorManager) scanner).signalListeners.add(this);
    // Cleared first so that reattaching does not duplicate IDs; the two maps are simply
    // overwritten per ID.
    connectedIds.clear();
    for (TankRecord device : ((SensorManager) scanner).getDevices()) {
      deviceInfoById.put(device.getTankIdentifier(), device);
      // Stored devices start with NoSignal until onDataUpdated supplies a level.
      DiscoveredDevice deviceInfo = toDeviceState(device, SignalLevel.NoSignal);
      devicesById.put(deviceInfo.uniqueId, deviceInfo);
      connectedIds.add(deviceInfo.uniqueId);
    }
    ((DevicesView) this.view).setScanEnabled(!((SettingsStore) appSettings).isDevelopmentMode());
    // refreshScan shows the old lists with the new ready flag; publishState then replaces them
    // with lists built from the seeded IDs.
    this.refreshScan();
    this.publishState();
  }

  @Override public void detachView(MvpView mvpView) {
    DevicesView view = (DevicesView) mvpView;
    this.settings.removeListener(this);
    // Priority 0 undoes the priority 1 that refreshScan sets.
    this.settings.setPriority(0);
    ((SensorManager) this.scanner).eventListeners.remove(this);
    ((SensorManager) this.scanner).signalListeners.remove(this);
    // Each device still connecting is detached; requireDevice throws if its record is missing from
    // deviceInfoById.
    for (TankRecord device : FluentIterable.from(connectingDevices.keySet()).transform(this::requireDevice)) {
      ((SensorManager) scanner).detachDevice(device);
    }
    // The view is released only after the listeners are removed.
    super.detachView(view);
  }

  @Override public void onDeviceFound(final Scanner scanner, final TankRecord device,
      final SignalLevel signalLevel, long uptime, no.nordicsemi.android.support.v18.scanner.ScanRecord rawData) {
    // Runs only on the first sighting of an ID in this scan, before its record is stored, so the
    // match is checked against records that were already known.
    if (!scannedDevices.containsKey(device.getTankIdentifier())
        && findSupportedDevice(device).isPresent()) {
      pendingIds.add(device.getTankIdentifier());
    }
    // Every sighting refreshes the entry and its signal level, including for IDs already seen.
    final DiscoveredDevice discoveredDevice = toDeviceState(device, signalLevel);
    scannedDevices.put(discoveredDevice.uniqueId, discoveredDevice);
    deviceInfoById.put(device.getTankIdentifier(), device);
    // Keeps the two sections disjoint and free of duplicates.
    if (!connectedIds.contains(discoveredDevice.uniqueId)
        && !discoveredIds.contains(discoveredDevice.uniqueId)) {
      discoveredIds.add(discoveredDevice.uniqueId);
    }
    this.publishState();
  }

  @Override public void onConnected(final TankRecord device) {
    // Devices not seen in the current scan lose their raw record and their pending mark.
    if (!this.scannedDevices.containsKey(device.getTankIdentifier())) {
      deviceInfoById.remove(device.getTankIdentifier());
      pendingIds.remove(device.getTankIdentifier());
    }
    // Drop pending devices that no longer match a known device
    if (!pendingIds.isEmpty()) {
      List<TankRecord> unsupportedIds = new ArrayList<>();
      for (String pendingId : pendingIds) {
        // Throws if a pending ID has no raw record.
        TankRecord pendingDevice = this.requireDevice(pendingId);
        if (!this.findSupportedDevice(pendingDevice).isPresent()) {
          unsupportedIds.add(pendingDevice);
        }
      }
      for (TankRecord unsupportedDevice : unsupportedIds) {
        pendingIds.remove(unsupportedDevice.getTankIdentifier());
      }
    }
  }

  @Override public void onDisconnected(final TankRecord device) {
    final String deviceId = device.getTankIdentifier();
    // The device leaves the connecting and discovered sections and joins the end of the connected
    // section, once.
    connectingDevices.remove(deviceId);
    discoveredIds.remove(deviceId);
    if (!connectedIds.contains(deviceId)) {
      connectedIds.add(deviceId);
    }
    final DiscoveredDevice deviceState = scannedDevices.get(deviceId);
    // A scan entry, if present, replaces the stored entry so its signal level is kept. Otherwise a
    // device with no record gets a fresh NoSignal entry.
    if (deviceState != null) {
      devicesById.put(deviceId, deviceState);
    } else if (!deviceInfoById.containsKey(deviceId)) {
      deviceInfoById.put(deviceId, device);
      DiscoveredDevice disconnectedDevice = toDeviceState(device, SignalLevel.NoSignal);
      devicesById.put(disconnectedDevice.uniqueId, disconnectedDevice);
      // The newly stored record may now match discovered devices, so each discovered ID that is
      // not yet pending is re-checked and may become hidden.
      for (String discoveredId : discoveredIds) {
        if (!pendingIds.contains(discoveredId)) {
          TankRecord discoveredDevice = requireDevice(discoveredId);
          if (findSupportedDevice(discoveredDevice).isPresent()) {
            pendingIds.add(discoveredDevice.getTankIdentifier());
          }
        }
      }
    }
    this.publishState();
  }

  @Override public void onError(final TankRecord device, SessionError error) {
    DiscoveredDevice deviceState = connectingDevices.remove(device.getTankIdentifier());
    // Errors for devices that are not in the connecting map are ignored.
    if (deviceState == null) {
      return;
    }
    String deviceName = deviceState.name;
    ((SensorManager) scanner).detachDevice(device);
    this.publishState();
    // BluetoothDisabled shows the Bluetooth prompt. InvalidProtocol gets its own message only on
    // devices from one manufacturer, and every other error gets the generic failure message.
    if (error == SessionError.BluetoothDisabled) {
      ((DevicesView) this.view).showBluetoothOff();
    } else {
      if (error == SessionError.InvalidProtocol && Build.MANUFACTURER.equalsIgnoreCase(
          "samsung")) {
        ((DevicesView) this.view).showInvalidProtocol(deviceName);
      } else {
        ((DevicesView) this.view).showDeviceFailure(deviceName);
      }
    }
  }

  @Override public void onScanError(Scanner.ScanError error) {
    // Dispatches on the enum position, so the cases depend on ScanError declaration order: 0 is
    // Bluetooth off, 1 is disconnected and 2 is searching. Other positions show nothing.
    switch (error.ordinal()) {
      case 0:
        ((DevicesView) this.view).showBluetoothOff();
        break;
      case 1:
        ((DevicesView) this.view).showDisconnected();
        break;
      case 2:
        ((DevicesView) this.view).showSearching();
        break;
    }
  }

  @Override public void onStart(final TankRecord device) {
  }

  @Override public void onStop(final TankRecord device) {
    // For tire pressure devices on API 23 or later, only adds the battery optimization exemption
    // to the checker's requested permissions.
    if (device.getTankType() == SensorType.TirePressure) {
      final PermissionChecker permissionChecker = (PermissionChecker) this.permissions;
      if (Build.VERSION.SDK_INT >= 23) {
        permissionChecker.requestedPermissions.add(
            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
      }
    }
  }

  @Override public void onScanFinished(Scanner scanner) {
    // Scan results are kept while the settings report a scan running; otherwise the discovered
    // section and scan entries are dropped.
    if (!this.settings.isScanning()) {
      this.discoveredIds.clear();
      this.scannedDevices.clear();
    }
    this.deviceList.ready = this.settings.isScanning();
    this.publishState();
  }

  @Override public void onDataUpdated(final TankRecord device, final SignalLevel signalLevel) {
    // Overwrites the stored entry with the new signal level. The view is refreshed only for IDs in
    // the connected section, so other updates appear on a later publish.
    DiscoveredDevice deviceState = toDeviceState(device, signalLevel);
    final String deviceId = device.getTankIdentifier();
    devicesById.put(deviceId, deviceState);
    if (connectedIds.contains(deviceId)) {
      this.publishState();
    }
  }

  public void refreshScan() {
    // Starts a scan and shows the current lists with an updated ready flag, without rebuilding
    // them.
    this.settings.setPriority(1);
    this.settings.startScan();
    this.deviceList.ready = settings.isScanning();
    ((DevicesView) this.view).showDevices(this.deviceList);
  }

  /**
   * Rebuilds both sections in ID-list order: pending IDs are skipped, each remaining ID is
   * resolved by DeviceLookup, then mapped. Discovered entries get Connecting or Disconnected and
   * the configuration flag; connected entries are forced to Connected. DeviceLookup throws if an
   * ID is in neither display map.
   */
  public final void publishState() {
    List<DiscoveredDevice> discoveredDevices =
        FluentIterable.from(discoveredIds)
        .filter(Predicates.not(Predicates.in(pendingIds)))
        .transform(new DeviceLookup(this))
        .transform(new DeviceStatusMapper(this))
        .toList();
    List<DiscoveredDevice> connectedDevices =
        FluentIterable.from(connectedIds)
        .filter(Predicates.not(Predicates.in(pendingIds)))
        .transform(new DeviceLookup(this))
        .transform(ConnectedStateMapper.INSTANCE)
        .toList();
    // A new state object replaces the old one rather than mutating its lists.
    this.deviceList =
        new DeviceListState(connectedDevices, discoveredDevices, this.settings.isScanning());
    ((DevicesView) this.view).showDevices(this.deviceList);
  }

  /**
   * Finds another known record of the same type whose primary key is a case-insensitive suffix of
   * this device's key. For example, key AB12CD34 matches a record with key cd34. Devices in the
   * connected section never match, and the first hit in HashMap iteration order wins.
   */
  public final Optional<TankRecord> findSupportedDevice(TankRecord device) {
    if (connectedIds.contains(device.getTankIdentifier())) {
      return Optional.absent();
    }
    String deviceId = device.getPrimaryKey().toUpperCase(Locale.ROOT);
    for (TankRecord info : deviceInfoById.values()) {
      if (!com.google.common.base.Objects.equal(info.getTankIdentifier(),
          device.getTankIdentifier())
          && com.google.common.base.Objects.equal(info.getTankType(), device.getTankType())
          && deviceId.endsWith(info.getPrimaryKey().toUpperCase(Locale.ROOT))) {
        return Optional.of(info);
      }
    }
    return Optional.absent();
  }

  /**
   * Reads only raw records, unlike DeviceLookup, which reads the display maps.
   */
  public final TankRecord requireDevice(String deviceId) {
    TankRecord device = deviceInfoById.get(deviceId);
    if (device == null) {
      throw new IllegalStateException(format("Device ID is not found: %s", deviceId));
    }
    return device;
  }

  /**
   * Builds a Disconnected entry with no configuration; the mappers in publishState set the final
   * values. Tire pressure records use the parsed sensor's display name when parsing succeeds, and
   * the record's own display name otherwise.
   */
  public final DiscoveredDevice toDeviceState(TankRecord device,
      SignalLevel signalLevel) {
    String deviceName;
    if (device.getTankType() == SensorType.TirePressure) {
      Optional<TireSensorParser.ParsedSensor> sensor = batteryPolicy.parseSensor(device);
      deviceName = sensor.isPresent() ? sensor.get().toDisplayName()
          : device.getDisplayName();
    } else {
      deviceName = device.getDisplayName();
    }
    return new DiscoveredDevice(device.getTankIdentifier(), deviceName, signalLevel,
        ConnectionState.Disconnected, device.getTankType(), false);
  }
}
