/*
 * Holds one tank sensor's level, clamped to 0..100, with its TankInfo configuration, optional
 * calibration, color thresholds, alarm flag and mutable LevelStats. It derives percent, remaining
 * volume, alarm state and display texts from these. calculatePercent is the core conversion;
 * getPercent feeds getRemainingVolume, isAlarmTriggered and getRemainingText. Fields are final
 * except thresholds, but the LevelStats object stays mutable. withLevel passes the old reading's
 * stats object into the new one, so recordLevel on either reading updates both.
 */
package app.tanks.model;

import com.google.common.base.Strings;

import android.content.Context;
import android.content.res.Resources;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import com.google.common.base.Optional;

import app.tank.sensor.CapacityUnit;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankType;
import app.tanks.core.calibration.Temperature;
import app.utils.AppUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Objects;

import lombok.NonNull;

/**
 * Reading of a single tank sensor together with its configuration and level statistics.
 */
public class TankSensorReading {

    /**
     * Scale-1 hundred, used as both divisor and multiplier in calculatePercent.
     */
    public static final BigDecimal HUNDRED =
            BigDecimal.valueOf(100).setScale(1, RoundingMode.HALF_UP);

    public final DeviceTankSensor sensor;

    public final TankInfo config;

    /**
     * Always within 0..100: the constructor clamps 130 to 100 and -5 to 0.
     */
    public final int level;

    public final Temperature calibration;

    public TankColor thresholds;

    public final boolean inverted;

    /** Alias of inverted, under the name FluidLevelFragment uses (animation allowed). */
    public final boolean allowAnimation;

    public final boolean alarmsEnabled;

    /**
     * Mutated in place by recordLevel and shared with readings made by withLevel.
     */
    public final LevelStats stats;

    public TankSensorReading(@NonNull DeviceTankSensor aTankSensor,
                             @NonNull TankInfo aSensorConfiguration, int aLevel,
                             Temperature calibration, TankColor aThresholds, boolean inverted,
                             boolean alarmsEnabled, LevelStats stats) {
        // Only sensor and config are required; calibration, thresholds and stats may be null.
        this.sensor = Objects.requireNonNull(aTankSensor, "aTankSensor is marked non-null but is null");
        this.config = Objects.requireNonNull(aSensorConfiguration,
                "aSensorConfiguration is marked non-null but is null");
        this.calibration = calibration;
        this.thresholds = aThresholds;
        this.stats = stats;
        this.level = AppUtils.clamp(aLevel, 0, 100);
        this.inverted = inverted;
        this.allowAnimation = this.inverted;
        this.alarmsEnabled = alarmsEnabled;
    }

    /**
     * Keeps sensor, config, alarmsEnabled and the same stats instance, and replaces level,
     * calibration, thresholds and inverted.
     */
    public static TankSensorReading withLevel(TankSensorReading oldReading, int newLevel,
                                              Temperature calibration,
                                              TankColor thresholds, boolean inverted) {
        return new TankSensorReading(oldReading.sensor, oldReading.config,
                newLevel, calibration, thresholds, inverted, oldReading.alarmsEnabled,
                oldReading.stats);
    }

    /**
     * Starts with a fresh LevelStats whose count is 0, so the first recordLevel initializes every
     * statistic.
     */
    public static TankSensorReading create(@NonNull DeviceTankSensor aTankSensor,
                                           @NonNull TankInfo aSensorConfiguration,
                                           int aLevel, Temperature calibration,
                                           TankColor aThresholds, boolean inverted,
                                           boolean alarmsEnabled) {
        return new TankSensorReading(aTankSensor, aSensorConfiguration,
                aLevel, calibration, aThresholds,
                inverted, alarmsEnabled, new LevelStats());
    }

    /**
     * Volume-based tanks alarm when the level is low (see isAlarmTriggered).
     */
    public static boolean isVolumeBased(@NonNull TankInfo aSensorConfiguration) {
        Objects.requireNonNull(aSensorConfiguration,
                "aSensorConfiguration is marked non-null but is null");
        return aSensorConfiguration.getCalibration() == TankType.Water
                || aSensorConfiguration.getCalibration() == TankType.Diesel
                || aSensorConfiguration.getCalibration() == TankType.Gas
                || aSensorConfiguration.getCalibration() == TankType.GasBottle
                || aSensorConfiguration.getCalibration() == TankType.Individual;
    }

    public static boolean isWasteTank(@NonNull TankInfo aSensorConfiguration) {
        Objects.requireNonNull(aSensorConfiguration,
                "aSensorConfiguration is marked non-null but is null");
        return aSensorConfiguration.getCalibration() == TankType.Black
                || aSensorConfiguration.getCalibration() == TankType.Gray;
    }

    public int getPercent() {
        return calculatePercent(this.level, this.config);
    }

    public String getTypeName(Resources res) {
        return resolveTypeName(this.config, res);
    }

    /**
     * Scales getPressure() by the percent. For example, 80 at 25 percent gives round(0.8 * 25) =
     * 20.
     */
    public int getRemainingVolume() {
        return Math.round(this.config.getPressure() / 100f * getPercent());
    }

    public TankType getType() {
        return this.config.getCalibration();
    }

    public Optional<Temperature> getCalibration() {
        return Optional.fromNullable(this.calibration);
    }

    public boolean isGasType() {
        TankType type = getType();
        return type == TankType.Gas || type == TankType.GasBottle;
    }

    public String getStatsText() {
        // Locale.ROOT keeps digits and separators fixed across device locales. The average is
        // printed rounded to no decimals.
        return String.format(Locale.ROOT, "Last: %d\nMin-Max: (%d-%d)\nAvg: %.0f",
                this.stats.lastLevel, this.stats.minLevel, this.stats.maxLevel,
                this.stats.averageLevel);
    }

    public boolean isAlarmTriggered() {
        boolean result;
        // Volume tanks alarm at or below the getColor() threshold, for example 15 <= 20. Black and
        // Gray tanks alarm at or above it. A type in neither list never triggers.
        if (isVolumeBased(this.config)) {
            result = getPercent() <= this.config.getColor();
        } else {
            result = isWasteTank(this.config) && getPercent() >= this.config.getColor();
        }
        return result;
    }

    public void recordLevel(int level) {
        int count = this.stats.count;
        this.stats.lastLevel = level;
        // The first sample sets min, max and average to itself. Later samples widen min and max
        // and update a running mean. For example, with an average of 40 over 2 samples, a new
        // level of 70 gives (80 + 70) / 3 = 50. The reading's own level field is not touched.
        if (count == 0) {
            this.stats.minLevel = level;
            this.stats.maxLevel = level;
            this.stats.averageLevel = level;
        } else {
            if (this.stats.maxLevel < level) {
                this.stats.maxLevel = level;
            }
            if (this.stats.minLevel > level) {
                this.stats.minLevel = level;
            }
            this.stats.averageLevel = (this.stats.averageLevel * count + level) / (count + 1);
        }
        this.stats.count++;
    }

    public String getRemainingText(Context context) {
        int level;
        if (this.config.isScaled()) {
            // Scaled configs show free space instead of contents, for example 80 - 20 = 60, and
            // use the "free" string.
            level = Math.round(this.config.getPressure()) - getRemainingVolume();
        } else {
            level = getRemainingVolume();
        }
        String levelText = AppUtils.formatCapacity(
                this.config.getUnit(), context.getResources(), "%.0f", level);
        int resId;
        if (this.config.isScaled()) {
            resId = R.string.reaminingfree_subtext_capacity;
        } else {
            resId = R.string.reamining_subtext_capacity;
        }
        return context.getString(resId, levelText);
    }

    public static int calculatePercent(int aValue, @NonNull TankInfo aSensorConfiguration) {
        Objects.requireNonNull(aSensorConfiguration,
                "aSensorConfiguration is marked non-null but is null");

        int value = aValue;
        // Calibrated configs invert the raw value, so 30 becomes 70.
        if (aSensorConfiguration.isCalibrated()) {
            value = 100 - value;
        }

        // Without this flag, the possibly inverted value is returned with no volume math and no
        // clamping.
        if (!aSensorConfiguration.isEnabled()) {
            return value;
        }

        float pressure = aSensorConfiguration.getPressure();
        CapacityUnit unit = aSensorConfiguration.getUnit();
        // Capacity is converted to kilograms unless its unit is already a kilogram unit.
        if (!CapacityUnit.KILOGRAM_UNITS.contains(unit)) {
            pressure = AppUtils.convertCapacity(CapacityUnit.Kilograms, pressure, unit);
        }
        // A zero capacity would make the division below fail, so the result is reported as full.
        if (BigDecimal.valueOf(pressure).compareTo(BigDecimal.ZERO) == 0) {
            return 100;
        }
        // Computes max(0, value * temperature / 100 - weight) / capacity * 100, rounded half-up
        // and clamped to 0..100. For example, value 70, temperature 20, weight 4 and capacity 11:
        // 70 * 20 / 100 = 14.00, minus 4 gives 10.00, divided by 11 gives 0.9090909, and times 100
        // rounds to 91.
        return AppUtils.clamp(
                BigDecimal.valueOf(Long.MAX_VALUE)
                        .min(BigDecimal.ZERO
                                .max(BigDecimal.valueOf(value)
                                        .setScale(1, RoundingMode.HALF_UP)
                                        .multiply(BigDecimal.valueOf(aSensorConfiguration.getTemperature())
                                                .setScale(1, RoundingMode.HALF_UP))
                                        .divide(HUNDRED, RoundingMode.HALF_UP)
                                        .subtract(BigDecimal.valueOf(aSensorConfiguration.getWeight())
                                                .setScale(1, RoundingMode.HALF_UP))))
                        .divide(BigDecimal.valueOf(pressure), MathContext.DECIMAL32)
                        .multiply(HUNDRED)
                        .setScale(0, RoundingMode.HALF_UP)
                        .intValue(),
                0, 100);
    }

    /** Same as resolveTypeName: the tank's name, or its type's name when it has none. */
    public static String displayName(TankInfo config, Resources res) {
        return resolveTypeName(config, res);
    }

    /** Same as isWasteTank: tanks that fill up in use, whose alarm is a level at or above the threshold. */
    public static boolean isFillable(TankInfo config) {
        return isWasteTank(config);
    }

    public static String resolveTypeName(TankInfo config, Resources res) {
        // A non-empty configured name wins. Otherwise the type's string resource is used, and a
        // type without a case throws IllegalStateException.
        String result = config.name();
        if (Strings.isNullOrEmpty(result)) {
            int resId;
            switch (config.getCalibration()) {
                case Black:
                    resId = R.string.tanktype_black;
                    break;

                case Diesel:
                    resId = R.string.tanktype_diesel;
                    break;

                case Gas:
                    resId = R.string.tanktype_gas;
                    break;

                case Gray:
                    resId = R.string.tanktype_gray;
                    break;

                case Individual:
                    resId = R.string.tanktype_individual;
                    break;

                case GasBottle:
                    resId = R.string.tanktype_gasbottle;
                    break;

                case Water:
                    resId = R.string.tanktype_water;
                    break;

                default:
                    throw new IllegalStateException("Unexpected value: " + config.getCalibration());
            }
            result = res.getString(resId);
        }
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        // config and alarmsEnabled are left out of the comparison. LevelStats does not override
        // equals, so stats compare by identity, and two readings are equal only if they share one
        // stats object, as withLevel produces.
        if (o == this) {
            return true;
        }
        if (!(o instanceof TankSensorReading)) {
            return false;
        }
        final TankSensorReading other = (TankSensorReading) o;
        if (this.level != other.level) {
            return false;
        }
        if (this.inverted != other.inverted) {
            return false;
        }
        final Object this$stats = this.stats;
        final Object other$stats = other.stats;
        if (this$stats == null ? other$stats != null : !this$stats.equals(other$stats)) {
            return false;
        }
        final Object this$sensor = this.sensor;
        final Object other$sensor = other.sensor;
        if (this$sensor == null ? other$sensor != null : !this$sensor.equals(other$sensor)) {
            return false;
        }
        final Object this$thresholds = this.thresholds;
        final Object other$thresholds = other.thresholds;
        if (this$thresholds == null ? other$thresholds != null
                : !this$thresholds.equals(other$thresholds)) {
            return false;
        }
        final Object this$calibration = this.calibration;
        final Object other$calibration = other.calibration;
        return this$calibration == null ? other$calibration == null
                : this$calibration.equals(other$calibration);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal readings hash alike.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.level;
        result = result * PRIME + (this.inverted ? 79 : 97);
        final Object $stats = this.stats;
        result = result * PRIME + ($stats == null ? 43 : $stats.hashCode());
        final Object $sensor = this.sensor;
        result = result * PRIME + ($sensor == null ? 43 : $sensor.hashCode());
        final Object $thresholds = this.thresholds;
        result = result * PRIME + ($thresholds == null ? 43 : $thresholds.hashCode());
        final Object $calibration = this.calibration;
        result = result * PRIME + ($calibration == null ? 43 : $calibration.hashCode());
        return result;
    }

    /**
     * All fields are zero until the first recordLevel. count decides whether a sample initializes
     * or updates the statistics.
     */
    public static class LevelStats {
        public int lastLevel;
        public int minLevel;
        public int maxLevel;
        public float averageLevel;
        public int count;
    }
}
