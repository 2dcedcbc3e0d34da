/*
 * Turns tire sensor values into localized display strings from Android resources. Temperature unit
 * 0 means Celsius, and any other value means Fahrenheit. Pressures accept units 0, 1 and 2 for
 * kPa, bar and psi, and formatValue rounds the converted number down before it goes into the
 * unit's format string. Positions map through a fixed table to string resources, with trailer
 * wheels keyed by positions built from three values.
 */
package app.sensor.state;

import static java.lang.String.format;

import android.content.res.Resources;

import de.galtario.digicamper.R;

import com.google.common.collect.ImmutableMap;

import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.TirePosition;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Map;

/**
 * Formats tire sensor details.
 */
public final class WheelLabelFormatter {
  /**
   * Lookup relies on TirePosition equality, so the trailer keys match any position built with the
   * same three values. Positions not listed get an empty label.
   */
  public static final Map<TirePosition, Integer> POSITION_NAMES = ImmutableMap.<TirePosition, Integer>builder()
      .put(TirePosition.CENTER, R.string.wheels_position_front)
      .put(TirePosition.FRONT_LEFT, R.string.wheels_position_front_left)
      .put(TirePosition.FRONT_RIGHT, R.string.wheels_position_front_right)
      .put(TirePosition.REAR_CENTER, R.string.wheels_position_rear)
      .put(TirePosition.REAR_LEFT, R.string.wheels_position_rear_left)
      .put(TirePosition.REAR_RIGHT, R.string.wheels_position_rear_right)
      .put(TirePosition.SIDE_LEFT, R.string.wheels_position_center_left)
      .put(TirePosition.SIDE_RIGHT, R.string.wheels_position_center_right)
      .put(new TirePosition(1, -1, 1), R.string.wheels_position_trailer_front_left)
      .put(new TirePosition(1, 1, 1), R.string.wheels_position_trailer_front_right)
      .put(new TirePosition(-1, -1, 1), R.string.wheels_position_trailer_rear_left)
      .put(new TirePosition(-1, 1, 1), R.string.wheels_position_trailer_rear_right)
      .build();

  public final Resources resources;

  public WheelLabelFormatter(Resources resources) {
    this.resources = resources;
  }

  public String formatTemperature(Temperature temperature, int unit) {
    if (unit == 0) {
      final double celsius = temperature.toCelsius();
      return resources
          .getString(R.string.wheels_temperature_unit_celsius_format, celsius);
    } else {
      // Kelvin to Fahrenheit is K × 1.8 − 459.67; for example, 300 K gives 80.33 °F.
      final double fahrenheit = temperature.kelvin * 1.8 - 459.67;
      return resources
          .getString(R.string.wheels_temperature_unit_fahrenheit_format, fahrenheit);
    }
  }

  public String formatPressure(Pressure pressure, int unit) {
    final String format;
    switch(unit) {
      case 0:
        format = resources.getString(R.string.wheels_pressure_unit_kpa_format,
            formatValue(pressure, unit));
        break;
      case 1:
        format = resources.getString(R.string.wheels_pressure_unit_bar_format,
            formatValue(pressure, unit));
        break;
      case 2:
        format = resources.getString(R.string.wheels_pressure_unit_psi_format,
            formatValue(pressure, unit));
        break;
      default:
        // Any unit outside 0 to 2 throws, whereas formatTemperature treats every nonzero unit as
        // Fahrenheit.
        throw new IllegalStateException(format("Unexpected unit: %s", unit));
    }
    return format;
  }

  /**
   * Converts with the same unit code, rounds toward negative infinity with BigDecimal, then prints
   * with the default locale's decimal separator. kPa gets no decimals, while bar and psi get one;
   * for example, 2.37 bar becomes 2.3.
   */
  public final String formatValue(Pressure pressure, int unit) {
    switch(unit) {
      case 0: {
        final BigDecimal value =
            BigDecimal.valueOf(pressure.convert(unit))
                .setScale(0, RoundingMode.FLOOR);
        return String.format(Locale.getDefault(), "%.0f", value.floatValue());
      }
      case 1:
      case 2: {
        final BigDecimal value =
            BigDecimal.valueOf(pressure.convert(unit))
                .setScale(1, RoundingMode.FLOOR);
        return String.format(Locale.getDefault(), "%.1f", value.floatValue());
      }
      default:
        throw new IllegalStateException(format("Unexpected value: %s", unit));
    }
  }

  /** positionLabel, under the name the share screen calls. */
  public String formatPosition(TirePosition position) {
    return positionLabel(position);
  }

  public String positionLabel(TirePosition position) {
    final Integer nameId = POSITION_NAMES.get(position);
    return nameId == null ? "" : resources.getString(nameId);
  }
}
