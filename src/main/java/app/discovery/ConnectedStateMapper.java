package app.discovery;

import app.sensor.state.ConnectionState;

import e.g.b.a.f_2;

/**
 * Stateless mapper that marks every device connected; shared through INSTANCE.
 */
public final class ConnectedStateMapper implements f_2<DiscoveredDevice, DiscoveredDevice> {
  public static final ConnectedStateMapper INSTANCE = new ConnectedStateMapper();

  @Override public DiscoveredDevice apply(DiscoveredDevice device) {
    final DiscoveredDevice.Builder builder = device.toBuilder();
    builder.connectionState = ConnectionState.Connected;
    builder.connectionStateSet = true;
    return builder.build();
  }
}
