/*
 * Converts tank enums and calibration levels to and from plain integers and maps. Three static
 * tables each pair every listed constant of one enum with a distinct integer code. Each toValue
 * method looks a constant up in its table, and each reverse method reads the same table through
 * its r field, so both directions share one table. Every enum conversion returns null for null
 * input.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Nullable;

import e.g.b.c.b1;
import e.g.b.c.g_2;
import e.g.b.c.u_2;
import e.l.a.h0;
import e.l.a.p_2;

import app.tank.sensor.CapacityUnit;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankType;

import java.util.Map;

public final class FluidTankJsonTypeAdapter
{
    /**
     * Codes are fixed by the order given here. Renumbering an entry changes the integer produced
     * for that unit.
     */
    public static final g_2<CapacityUnit, Integer> capacityUnitMap =
            new u_2.a_2<CapacityUnit, Integer>()
                    .g(CapacityUnit.Liters, 0)
                    .g(CapacityUnit.Milligrams, 1)
                    .g(CapacityUnit.Grams, 2)
                    .g(CapacityUnit.Kilograms, 3)
                    .g(CapacityUnit.Tons, 4)
                    .g(CapacityUnit.Centimeters, 5)
                    .g(CapacityUnit.Meters, 6)
                    .a();

    /**
     * Tank types use codes 0 to 6.
     */
    public static final g_2<TankType, Integer> tankTypeMap =
            new u_2.a_2<TankType, Integer>()
                    .g(TankType.Water, 0)
                    .g(TankType.Gray, 1)
                    .g(TankType.Black, 2)
                    .g(TankType.Diesel, 3)
                    .g(TankType.Gas, 4)
                    .g(TankType.GasBottle, 5)
                    .g(TankType.Individual, 6)
                    .a();

    /**
     * Colors use codes 0 to 7 in a separate table, so TankColor.Gray and TankType.Gray can both
     * use 1 without clashing.
     */
    public static final g_2<TankColor, Integer> fluidColorMap =
            new u_2.a_2<TankColor, Integer>()
                    .g(TankColor.Blue, 0)
                    .g(TankColor.Gray, 1)
                    .g(TankColor.Black, 2)
                    .g(TankColor.Yellow, 3)
                    .g(TankColor.Green, 4)
                    .g(TankColor.Turquoise, 5)
                    .g(TankColor.Orange, 6)
                    .g(TankColor.Red, 7)
                    .a();

    @h0
    public Integer toValue(@Nullable CapacityUnit capacityUnit) {
        return capacityUnit == null ? null : capacityUnitMap.get(capacityUnit);
    }

    // looks the value up in the inverse map
    @p_2
    public CapacityUnit toCapacityUnit(@Nullable Integer value) {
        // The cast requires the built table to be of type b1, otherwise a ClassCastException is
        // thrown here.
        return value == null ? null : (CapacityUnit) ((b1) capacityUnitMap).r.get(value);
    }

    @h0
    public Integer toValue(@Nullable TankType tankType) {
        return tankType == null ? null : tankTypeMap.get(tankType);
    }

    @p_2
    public TankType toTankType(@Nullable Integer value) {
        return value == null ? null : (TankType) ((b1) tankTypeMap).r.get(value);
    }

    @h0
    public Integer toValue(@Nullable TankColor fluidColor) {
        return fluidColor == null ? null : fluidColorMap.get(fluidColor);
    }

    @p_2
    public TankColor toFluidColor(@Nullable Integer value) {
        return value == null ? null : (TankColor) ((b1) fluidColorMap).r.get(value);
    }

    @h0
    public Map<Integer, Integer> toValue(CalibratedLevels calibratedLevels) {
        // Both branches return the same map, so null levels pass through as null. The
        // CalibratedLevels argument itself is not null-checked.
        return calibratedLevels.getLevels() == null
                ? null : calibratedLevels.getLevels();
    }

    @p_2
    public CalibratedLevels toCalibratedLevels(@Nullable Map<Integer, Integer> levels) {
        // Even a null map is wrapped, so this never returns null, only an instance whose getLevels
        // is null.
        return CalibratedLevels.builder().levels(levels).build();
    }
}
