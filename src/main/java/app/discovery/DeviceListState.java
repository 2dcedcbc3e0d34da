package app.discovery;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NonNull;

/** Combination of the presented devices. */
@AllArgsConstructor
public class DeviceListState {
  /** Devices that are connected. */
  @NonNull
  public List<DiscoveredDevice> connectedDevices;

  /** Devices found by the scan. */
  @NonNull
  public List<DiscoveredDevice> discoveredDevices;

  /** Determines whether the scan is in progress. */
  public boolean ready;
}
