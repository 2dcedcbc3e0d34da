/*
 * Immutable list item describing one tire-pressure sensor, with Lombok generating getters,
 * equals/hashCode, a builder and a public all-args constructor over public final fields. Its title
 * comes from the device record's tank identifier, and its type is always TirePressure.
 */
package app.tanks.list;

import app.tank.sensor.SensorType;
import app.tank.sensor.SignalLevel;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.TirePosition;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PUBLIC)
@lombok.experimental.FieldDefaults(level = AccessLevel.PUBLIC)
public final class TirePressureSensorEntity implements TankItem {
  @NonNull
  @EqualsAndHashCode.Exclude
  final TankRecord device;
  final TirePosition position;
  @NonNull
  final String pressureFormatted, temperatureFormatted;
  final String positionFormatted;

  final boolean pressureAlarming, temperatureAlarming;
  @NonNull
  final SignalLevel signalStrength;

  final int index;

  @Override
  public String getTitle() {
    return device.getTankIdentifier();
  }

  /** getEntityType, under the name the items' interface gives. */
  @Override
  public SensorType type() {
    return getEntityType();
  }

  public SensorType getEntityType() {
    return SensorType.TirePressure;
  }
}
