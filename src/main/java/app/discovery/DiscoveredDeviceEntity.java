package app.discovery;

import app.sensor.state.ConnectionState;
import app.tank.sensor.SensorType;
import app.tank.sensor.SignalLevel;
import app.ui.mvp.Titled;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import app.discovery.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

@Getter
@Setter(AccessLevel.NONE)
@Builder(toBuilder = true)
@AllArgsConstructor
@EqualsAndHashCode
public final class DiscoveredDeviceEntity implements Titled {
    @NonNull
    public String uniqueId;
    @NonNull
    public String name;
    @NonNull
    @Builder.Default
    public SignalLevel signalStrength = SignalLevel.NoSignal;
    @NonNull
    @Builder.Default
    public ConnectionState connectionState = ConnectionState.Disconnected;
    @NonNull
    @Builder.Default
    public SensorType deviceType = SensorType.FluidTank;
    @Builder.Default
    public boolean isConfigurationPresent = false;

    @Override
    public String getTitle() {
        return uniqueId;
    }
}
