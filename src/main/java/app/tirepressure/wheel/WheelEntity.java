/*
 * Value for one wheel on the tire-pressure screen, with Lombok-generated getters, setters,
 * equals/hashCode and a copying builder. WheelSyncConsumer copies an entity with toBuilder,
 * refills it and builds a replacement, so entities are swapped rather than edited in place. A
 * wheel counts as having a sensor only when its DeviceInfo is set, and its title is its unique id.
 */
package app.tirepressure.wheel;

import app.tank.sensor.SignalLevel;
import app.tanks.core.calibration.DeviceInfo;
import app.tanks.core.calibration.TirePosition;
import app.ui.mvp.Titled;

import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

@Data
@Builder(toBuilder = true)
public final class WheelEntity implements Titled {
  @NonNull
  public String uniqueId, deviceName;
  @NonNull
  public SignalLevel signalStrength;
  @NonNull
  public String positionFormatted, pressureFormatted, temperatureFormatted;
  @NonNull
  public TirePosition position;
  public boolean pressureAlarming, temperatureAlarming;
  public String timestampFormatted;
  public DeviceInfo sensor;
  public boolean voltageAlarming;

  /**
   * Only wheels where this returns true are refreshed by the sync consumer.
   */
  public boolean hasSensor() {
    return sensor != null;
  }

  @Override
  public String getTitle() {
    return uniqueId;
  }

  /**
   * Lombok fills in the rest of the builder; its fields are open because the wheel presenter sets
   * them directly.
   */
  public static class WheelEntityBuilder {
    public String uniqueId, deviceName;
    public SignalLevel signalStrength;
    public String positionFormatted, pressureFormatted, temperatureFormatted;
    public TirePosition position;
    public boolean pressureAlarming, temperatureAlarming;
    public String timestampFormatted;
    public DeviceInfo sensor;
    public boolean voltageAlarming;
  }
}
