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
  /**
   * These fields reject null in the builder and setters with a NullPointerException.
   */
  @NonNull
  private String uniqueId, deviceName;
  @NonNull
  private SignalLevel signalStrength;
  @NonNull
  private String positionFormatted, pressureFormatted, temperatureFormatted;
  @NonNull
  private TirePosition position;
  private boolean isPressureAlarming, isTemperatureAlarming;
  /**
   * May stay null; a null sensor makes hasSensor report false.
   */
  private String timestampFormatted;
  private DeviceInfo sensor;
  private boolean isVoltageAlarming;

  public boolean hasSensor() {
    return sensor != null;
  }

  @Override
  public String getTitle() {
    return uniqueId;
  }
}
