/*
 * Resolves a device ID to its entry for the presenter's list pipelines. It prefers the current
 * scan entry over the stored entry, and throws IllegalStateException when neither map holds the
 * ID.
 */
package app.discovery;

import static java.lang.String.format;

import com.google.common.base.Function;

public final class DeviceLookup implements Function<String, DiscoveredDevice> {
  public final DevicesPresenterImpl presenter;

  public DeviceLookup(DevicesPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public DiscoveredDevice apply(String id) {
    DiscoveredDevice device = presenter.scannedDevices.get(id);
    if (device == null) {
      device = presenter.devicesById.get(id);
      if (device == null) {
        throw new IllegalStateException(format("Device ID is not found: %s", id));
      }
    }
    return device;
  }
}
