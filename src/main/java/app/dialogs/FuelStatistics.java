/*
 * Derives remaining-supply figures from a TankSensorReading: a rounded count for Black tanks, a
 * percentage of the reference volume for Diesel tanks, and Periods for gas and water tanks. Each
 * of these checks the tank type or gas flag first and returns 0 or Period.ZERO for any other
 * reading. Both gas methods pass a configured rate to periodForConsumption, which divides the
 * remaining amount by it and measures the result from the current instant; the methods named
 * get... forward to these.
 */
package app.dialogs;

import app.tank.sensor.CapacityUnit;
import app.tank.sensor.TankType;
import app.tanks.model.TankSensorReading;
import common.units.conversion.UnitConverter;

import java.util.concurrent.TimeUnit;

import org.joda.time.Instant;
import org.joda.time.Period;

public class FuelStatistics {
  //  //////////////////////////////
//
//   STATIC VARIABLES
//
//  //////////////////////////////

  public static final Period lowFuelPeriod = Period.days(100).minusMillis(1);
  /**
   * Same value as lowFuelPeriod: 100 days with a millis field of minus one, kept as separate
   * fields rather than normalized.
   */
  public static final Period emptyPeriod = Period.days(100).minusMillis(1);

  //  //////////////////////////////
//
//   STATIC FUNCTIONS
//
//  //////////////////////////////

  public static int rangeKm(TankSensorReading reading) {
    if (reading != null && reading.config.getTankType() == TankType.Black) {
      final double vc = reading.config.getUnitVolume();
      final float vr = reading.getRemainingVolume();
      final double vt = reading.config.getPressure();

      // Pressure is rounded, then the remaining volume is subtracted and the difference divided by
      // the unit volume, rounded and clamped to 0..999. For example, pressure 120.4, remaining 40
      // and unit volume 8 give 80/8 = 10. A zero unit volume yields 999 for a positive difference
      // and 0 for a zero or negative one.
      final double result = Math.min(999, Math.max(0, Math.round(
          (float) (Math.round(vt) - vr) / vc)));

      return (int) result;
    }

    return 0;
  }

  public static float reserveFraction(TankSensorReading reading) {
    if (reading.config.getTankType() != TankType.Diesel) {
      return 0;
    }

    final float vr = reading.getRemainingVolume();
    final double vReserve = reading.config.getReferenceVolume();

    // Percent of the reference volume, capped at 9999: 30 left of a 60 reference gives 50.
    return Math.min(9999, vr / (float) vReserve * 100);
  }

  public static Period timeUntilEmptyByMileage(TankSensorReading reading) {
    if (!reading.isGasType()) {
      return Period.ZERO;
    }

    final float speed = reading.config.getMileageConsumption();

    return periodForConsumption(reading, speed);
  }

  public static Period timeUntilEmptyByConsumption(TankSensorReading reading) {
    if (!reading.isGasType()) {
      return Period.ZERO;
    }

    final float hourly = reading.config.getHourlyConsumption();

    return periodForConsumption(reading, hourly);
  }

  public static Period periodForConsumption(TankSensorReading reading, float consumption) {
    // A near-zero rate returns ZERO instead of being divided by; a negative rate yields a negative
    // Period.
    if (Math.abs(consumption) < 0.0001f) {
      return Period.ZERO;
    }

    final float startKg =
        UnitConverter.convertCapacity(CapacityUnit.Kilograms, reading.getRemainingVolume(),
            reading.config.getCapacityUnit());
    final float startG = startKg * 1000f;

    final float consumePerHour = consumption;

    // The kilogram figure times 1000 over the rate gives hours: 5 kg is 5000, at a rate of 250
    // that is 20 hours, or 72,000,000 ms.
    final float hoursGasRemaining = startG / consumePerHour;

    final long millisGasRemaining =
        (long) ((float) TimeUnit.HOURS.toMillis(1) * hoursGasRemaining);

    final Instant now = new Instant();
    final Instant end = now.plus(millisGasRemaining);

    // Measured from the current instant, so a long span is split into fields such as months, weeks
    // and days.
    return new Period(now, end);
  }

  public static Period timeUntilWaterEmpty(TankSensorReading reading) {
    if (reading.config.getTankType() != TankType.Water) {
      return Period.ZERO;
    }

    final float perMinute = reading.config.getWaterConsumption();

    if (Math.abs(perMinute) < 0.0001f) {
      return Period.ZERO;
    }

    final float startL = reading.getRemainingVolume();

    final float consumePerMinute = perMinute;

    // 60 L at 12 per minute gives 5 minutes, or 300,000 ms.
    final float minutesRemaining = startL / consumePerMinute;

    final long millisRemaining = (long) ((float) TimeUnit.MINUTES.toMillis(1) * minutesRemaining);

    final Instant now = new Instant();
    final Instant end = now.plus(millisRemaining);

    return new Period(now, end);
  }

  /** Alias of lowFuelPeriod, the cap for the shower time left. */
  public static final Period MAX_WATER_PERIOD = lowFuelPeriod;

  /** Alias of emptyPeriod, the cap for the gas times left. */
  public static final Period MAX_GAS_PERIOD = emptyPeriod;

  /** Alias of timeUntilWaterEmpty. */
  public static Period getShowerTimeLeft(TankSensorReading reading) {
    return timeUntilWaterEmpty(reading);
  }

  /** Alias of rangeKm. */
  public static int getToiletFlushesLeft(TankSensorReading reading) {
    return rangeKm(reading);
  }

  /** Alias of timeUntilEmptyByConsumption (heating consumption). */
  public static Period getGasHeatingTimeLeft(TankSensorReading reading) {
    return timeUntilEmptyByConsumption(reading);
  }

  /** Alias of timeUntilEmptyByMileage (cooking consumption). */
  public static Period getGasCookingTimeLeft(TankSensorReading reading) {
    return timeUntilEmptyByMileage(reading);
  }
}
