/*
 * Rebuilds a discovered device through its builder with the connection state forced to Connected
 * and marked as set; publishState applies the shared instance to the connected list.
 */
package app.discovery;

import app.sensor.state.ConnectionState;

import com.google.common.base.Function;

public final class ConnectedStateMapper implements Function<DiscoveredDevice, DiscoveredDevice> {
  public static final ConnectedStateMapper INSTANCE = new ConnectedStateMapper();

  @Override public DiscoveredDevice apply(DiscoveredDevice device) {
    final DiscoveredDevice.Builder builder = device.toBuilder();
    builder.connectionState = ConnectionState.Connected;
    builder.connectionStateSet = true;
    return builder.build();
  }
}
