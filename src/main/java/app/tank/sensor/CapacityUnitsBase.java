/*
 * Abstract settings store that adds, on top of SensorSettingsStore, the capacity units a tank can
 * offer, taken from two fixed per-type tables. getUnits reads the tank type and the enabled flag
 * from getSettings() to pick the table and then the list. The abstract setters are left to
 * subclasses, and setString, setBoolean and setInt pass straight through to the inherited put
 * methods.
 */
package app.tank.sensor;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public abstract class CapacityUnitsBase extends app.tanks.core.settings.store.SensorSettingsStore {

    /**
     * Empty type whose only use is as the parameter type of setCallback.
     */
    public interface CapacityMarker {

    }

    /**
     * Has a list for every TankType. Gas offers Liters before Kilograms, GasBottle offers
     * Kilograms before Liters, and Individual offers all seven units.
     */
    public static final Map<TankType, List<CapacityUnit>> unitsByType;
    /**
     * Has lists for GasBottle and Individual only; Individual here keeps just Milligrams, Grams,
     * Kilograms and Tons.
     */
    public static final Map<TankType, List<CapacityUnit>> unitsByTypeBackup;

    static {

        ImmutableMap.Builder<TankType, List<CapacityUnit>> unitsBuilder =
            ImmutableMap.builder();
            unitsBuilder.put(TankType.Water, ImmutableList.of(CapacityUnit.Liters));
            unitsBuilder.put(TankType.Gray, ImmutableList.of(CapacityUnit.Liters));
            unitsBuilder.put(TankType.Black, ImmutableList.of(CapacityUnit.Liters));
            unitsBuilder.put(TankType.Diesel, ImmutableList.of(CapacityUnit.Liters));
            unitsBuilder.put(TankType.Gas, ImmutableList.of(CapacityUnit.Liters, CapacityUnit.Kilograms));
            unitsBuilder.put(TankType.GasBottle, ImmutableList.of(CapacityUnit.Kilograms, CapacityUnit.Liters));
            unitsBuilder.put(TankType.Individual, ImmutableList.of(CapacityUnit.Liters, CapacityUnit.Milligrams, CapacityUnit.Grams, CapacityUnit.Kilograms, CapacityUnit.Tons, CapacityUnit.Centimeters, CapacityUnit.Meters));
            unitsByType = unitsBuilder.build();


        ImmutableMap.Builder<TankType, List<CapacityUnit>> unitsBuilder2 =
            ImmutableMap.builder();
        unitsBuilder2.put(TankType.GasBottle, ImmutableList.of(CapacityUnit.Kilograms, CapacityUnit.Liters));
        unitsBuilder2.put(TankType.Individual, ImmutableList.of(CapacityUnit.Milligrams, CapacityUnit.Grams, CapacityUnit.Kilograms, CapacityUnit.Tons));
        unitsByTypeBackup = unitsBuilder2.build();

    }

    public abstract void setIds(int[] ids);

    public abstract void setCallback(CapacityUnitsBase.CapacityMarker callback);

    public abstract void setLevel(float value);

    public abstract TankInfo getSettings();

    public abstract void reset();

    public abstract void setType(TankType tankType);

    final public List<CapacityUnit> getUnits() {
        TankType tankType = this.getSettings().getCalibration();
        // When isEnabled() is true, the second table is used, so a Water tank, for example, finds
        // no entry and reaches the exception; when it is false, every type has a list.
        List<CapacityUnit> list = (!getSettings().isEnabled() ? unitsByType : unitsByTypeBackup).get(tankType);
        if (list == null)
            throw new IllegalStateException("Supported capacity units undefined");
        return list;
    }

    /** Same as putString. */
    public void setString(String key, String value) {
        putString(key, value);
    }

    /** Same as putBoolean. */
    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    /** Same as putInt. */
    public void setInt(String key, int value) {
        putInt(key, value);
    }
}
