/*
 * Rebuilds a discovered device with two derived flags. The connection state is Connecting while
 * the presenter's connectingDevices map holds its ID, and Disconnected otherwise. The
 * configuration flag is true only for fluid tank devices whose name matches at least one stored
 * SensorConfigEntry in the presenter's Realm. Every other device type reports no configuration
 * without running any query. publishState applies it to each entry of the discovered section.
 */
package app.discovery;

import app.sensor.state.ConnectionState;

import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.SensorType;

import com.google.common.base.Function;

import io.realm.RealmQuery;

import io.realm.Realm;

public final class DeviceStatusMapper implements Function<DiscoveredDevice, DiscoveredDevice> {
  public final DevicesPresenterImpl presenter;

  public DeviceStatusMapper(DevicesPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public DiscoveredDevice apply(DiscoveredDevice device) {
    final DiscoveredDevice.Builder builder = device.toBuilder();
    builder.connectionState = presenter.connectingDevices.containsKey(device.uniqueId)
        ? ConnectionState.Connecting : ConnectionState.Disconnected;
    builder.connectionStateSet = true;
    boolean configurationIsAvailable = false;
    if (device.deviceType == SensorType.FluidTank) {
      final Realm realm = ((SensorConfigRepository) presenter.realmProvider).realm;
      final RealmQuery<SensorConfigEntry> query =
          realm.where(SensorConfigEntry.class);
      query.equalTo("deviceName", device.name);
      query.limit(1L);
      if (query.count() != 0L) {
        configurationIsAvailable = true;
      }
    }
    builder.configurationPresent = configurationIsAvailable;
    builder.configurationPresentSet = true;
    return builder.build();
  }
}
