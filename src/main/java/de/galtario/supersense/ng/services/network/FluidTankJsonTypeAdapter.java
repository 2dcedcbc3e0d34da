package de.galtario.supersense.ng.services.network;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableBiMap;
import com.squareup.moshi.ToJson;
import com.squareup.moshi.FromJson;

import app.tank.sensor.CapacityUnit;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankType;

import java.util.Map;

public final class FluidTankJsonTypeAdapter
{
    /**
     * These integers are the stored codes. Changing one changes how existing data reads back.
     * Codes must stay unique within each map because decoding goes from code to constant.
     */
    public static final ImmutableBiMap<CapacityUnit, Integer> capacityUnitMap =
            new ImmutableBiMap.Builder<CapacityUnit, Integer>()
                    .put(CapacityUnit.Liters, 0)
                    .put(CapacityUnit.Milligrams, 1)
                    .put(CapacityUnit.Grams, 2)
                    .put(CapacityUnit.Kilograms, 3)
                    .put(CapacityUnit.Tons, 4)
                    .put(CapacityUnit.Centimeters, 5)
                    .put(CapacityUnit.Meters, 6)
                    .build();

    public static final ImmutableBiMap<TankType, Integer> tankTypeMap =
            new ImmutableBiMap.Builder<TankType, Integer>()
                    .put(TankType.Water, 0)
                    .put(TankType.Gray, 1)
                    .put(TankType.Black, 2)
                    .put(TankType.Diesel, 3)
                    .put(TankType.Gas, 4)
                    .put(TankType.GasBottle, 5)
                    .put(TankType.Individual, 6)
                    .build();

    /**
     * Colors use codes 0 to 7, while units and types stop at 6.
     */
    public static final ImmutableBiMap<TankColor, Integer> fluidColorMap =
            new ImmutableBiMap.Builder<TankColor, Integer>()
                    .put(TankColor.Blue, 0)
                    .put(TankColor.Gray, 1)
                    .put(TankColor.Black, 2)
                    .put(TankColor.Yellow, 3)
                    .put(TankColor.Green, 4)
                    .put(TankColor.Turquoise, 5)
                    .put(TankColor.Orange, 6)
                    .put(TankColor.Red, 7)
                    .build();

    @ToJson
    public Integer toValue(@Nullable CapacityUnit capacityUnit) {
        // A null constant passes through as null, and so does a null code when decoding.
        return capacityUnit == null ? null : capacityUnitMap.get(capacityUnit);
    }

    // looks the value up in the inverse map
    @FromJson
    public CapacityUnit toCapacityUnit(@Nullable Integer value) {
        return value == null ? null : (CapacityUnit) capacityUnitMap.inverse().get(value);
    }

    @ToJson
    public Integer toValue(@Nullable TankType tankType) {
        return tankType == null ? null : tankTypeMap.get(tankType);
    }

    @FromJson
    public TankType toTankType(@Nullable Integer value) {
        return value == null ? null : (TankType) tankTypeMap.inverse().get(value);
    }

    @ToJson
    public Integer toValue(@Nullable TankColor fluidColor) {
        return fluidColor == null ? null : fluidColorMap.get(fluidColor);
    }

    @FromJson
    public TankColor toFluidColor(@Nullable Integer value) {
        return value == null ? null : (TankColor) fluidColorMap.inverse().get(value);
    }

    /**
     * calibratedLevels itself must not be null. Only its map may be null, and that is returned as
     * null.
     */
    @ToJson
    public Map<Integer, Integer> toValue(CalibratedLevels calibratedLevels) {
        return calibratedLevels.getLevels() == null
                ? null : calibratedLevels.getLevels();
    }

    @FromJson
    public CalibratedLevels toCalibratedLevels(@Nullable Map<Integer, Integer> levels) {
        // A null map still yields a CalibratedLevels object, with null levels.
        return CalibratedLevels.builder().levels(levels).build();
    }
}
