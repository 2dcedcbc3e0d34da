/*
 * Holds a discovered sensor device as a value: its unique id, name, signal level, connection
 * state, type and whether a stored configuration exists. Lombok generates the getters, the
 * all-args constructor, equals and hashCode. The hand-written Builder copies an existing device
 * and replaces only the connection state and the configuration flag, each only when its set flag
 * is true.
 */
package app.discovery;

import app.sensor.state.ConnectionState;
import app.tank.sensor.SensorType;
import app.tank.sensor.SignalLevel;
import app.ui.mvp.Titled;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

@Getter
@Setter(AccessLevel.NONE)
@Builder(toBuilder = true)
@AllArgsConstructor
@EqualsAndHashCode
public final class DiscoveredDevice implements Titled {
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

    /**
     * The title is the unique id, not the display name.
     */
    @Override
    public String getTitle() {
        return uniqueId;
    }

    /**
     * A copy to change: the mappers set a field and its flag, and build() takes the flagged ones.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        public final DiscoveredDevice device;
        public ConnectionState connectionState;
        public boolean connectionStateSet;
        public boolean configurationPresent;
        public boolean configurationPresentSet;

        public Builder(DiscoveredDevice device) {
            this.device = device;
        }

        /**
         * Fields that are not flagged keep the source device's values, so a builder with neither
         * flag set gives an equal copy. For example, setting connectionState to Connected with
         * connectionStateSet true changes only the connection state.
         */
        public DiscoveredDevice build() {
            return new DiscoveredDevice(device.uniqueId, device.name, device.signalStrength,
                    connectionStateSet ? connectionState : device.connectionState, device.deviceType,
                    configurationPresentSet ? configurationPresent : device.isConfigurationPresent);
        }
    }
}
