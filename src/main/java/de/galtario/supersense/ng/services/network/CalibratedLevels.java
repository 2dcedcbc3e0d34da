/*
 * Holds an optional map from level keys to calibration values and converts it to and from a flat
 * int array of alternating key/value pairs. exportCalibratedLevels turns the array into a map,
 * importCalibratedLevels flattens a map back into an array, and createFromLevels wraps the array
 * form. isValidCalibratedLevels checks keys with LevelOutOfRangePredicate and values against a
 * fixed range.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.common.collect.Iterables;
import com.google.common.collect.Range;

import app.fluidtank.sync.LevelOutOfRangePredicate;

import java.util.Map;
import java.util.TreeMap;

import lombok.Builder;
import lombok.EqualsAndHashCode;

@Keep
@EqualsAndHashCode
public class CalibratedLevels
{
    public static final int DEFAULT_LEVEL = 0;

    /**
     * The range is inclusive at both ends, so 0 and 3000 pass and 3001 fails.
     */
    private static final Range<Integer> VALID_CALIBRATION_VALUE_RANGE = Range.closed(0, 3000);

    @Nullable
    private final Map<Integer, Integer> iLevels;

    @Builder
    public CalibratedLevels(@Nullable Map<Integer, Integer> levels)
    {
        this.iLevels = levels;
    }

    // the array holds consecutive (key, value) pairs
    public static Map<Integer, Integer> exportCalibratedLevels(int[] calibration)
    {
        // An empty array yields null, not an empty map. The array must have an even length. For
        // example, {10, 200, 20, 400} gives {10=200, 20=400}, and a repeated key keeps its last
        // value.
        if (calibration.length == 0) return null;
        // A TreeMap keeps keys ascending, so flattening this map again yields pairs sorted by key.
        TreeMap<Integer, Integer> calibrationPoints = new TreeMap<>();
        for (int i = 0; i < calibration.length; i += 2) calibrationPoints.put(calibration[i], calibration[i + 1]);
        return calibrationPoints;
    }

    public static int[] importCalibratedLevels(@Nullable Map<Integer, Integer> levels)
    {
        // Null and empty maps both give a zero-length array, so an empty array round-trips through
        // null back to empty.
        if (levels == null || levels.isEmpty()) return new int[0];
        int[] calibrationPoints = new int[levels.size() * 2];
        int i = 0;
        for (Map.Entry<Integer, Integer> level : levels.entrySet())
        {
            calibrationPoints[i]     = level.getKey();
            calibrationPoints[i + 1] = level.getValue();
            i += 2;
        }

        return calibrationPoints;
    }

    public static boolean isValidCalibratedLevels(@Nullable Map<Integer, Integer> levels)
    {
        // A missing or empty calibration counts as valid.
        if (levels == null || levels.isEmpty()) return true;

        if (Iterables.any(levels.keySet(), LevelOutOfRangePredicate.INSTANCE)) return false;

        // Null values are rejected before the range check is reached.
        return !Iterables.any(levels.values(),
                value -> value == null || !VALID_CALIBRATION_VALUE_RANGE.contains(value));
    }

    public static CalibratedLevels createFromLevels(int[] levels)
    {
        return new CalibratedLevels(exportCalibratedLevels(levels));
    }

    @Nullable
    public Map<Integer, Integer> getLevels()
    {
        return this.iLevels;
    }
}
