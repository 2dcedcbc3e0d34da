/*
 * Immutable snapshot of tanks, per-tank sensor states and per-tank calibration readings, each
 * keyed by tank identifier. Queries take a DeviceTankSensor and look up its identifier, then its
 * tankSensor index, in the relevant map. getAllSensors expands the states into one
 * DeviceTankSensor per enabled sensor index, and getLevelObservable turns a raw calibration
 * reading into a Temperature.
 */
package app.tank.sensor;

import app.tanks.core.calibration.Temperature;

import de.galtario.supersense.ng.data.DeviceTankSensor;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TankRegistry
{
    /**
     * Registry with all three maps empty: getAllSensors yields an empty list and
     * getLevelObservable always returns absent.
     */
    public static final TankRegistry EMPTY;

    public final Map<String, TankRecord> tanks;
    public final Map<String, LevelSnapshot> sensorStates;

    /** Alias of sensorStates. */
    public final Map<String, LevelSnapshot> states;

    /** Alias of sensorStates. */
    public final Map<String, LevelSnapshot> sensorValues;

    public final Map<String, LevelSnapshotCopy> calibrations;

    static
    {
        TankRegistry registry = new TankRegistry(
                Collections.emptyMap(),
                Collections.emptyMap(),
                Collections.emptyMap()
        );

        EMPTY = registry;
    }

    public final Collection<DeviceTankSensor> getAllSensors()
    {
        List<DeviceTankSensor> tankSensors = new ArrayList<>();

        // Results are grouped by tank in map order, then by index in SENSOR_INDICES order; every
        // key in sensorStates needs a record in tanks, since that record is used without a null
        // check.
        for (Map.Entry<String, LevelSnapshot> entry : sensorStates.entrySet())
        {
            for (Integer sensor : CachePolicy.SENSOR_INDICES)
            {
                // If a sensor (any tank) is enabled add it to the list.
                if (entry.getValue().isSensorEnabled(sensor))
                {
                    TankRecord tank = tanks.get(entry.getKey());
                    DeviceTankSensor deviceSensor = DeviceTankSensor.of(tank.getDisplayName(), tank.getTankIdentifier(), sensor.intValue());

                    tankSensors.add(deviceSensor);
                }
            }
        }

        return tankSensors;
    }

    public final com.google.common.base.Optional<Temperature> getLevelObservable(DeviceTankSensor tank)
    {
        LevelSnapshotCopy calibrations = this.calibrations.get(tank.identifier());

        if (calibrations == null)
        {
            return com.google.common.base.Optional.absent();
        }

        // Reads the value at the sensor's tankSensor index from that tank's calibration snapshot.
        int raw = calibrations.getReading(tank.tankSensor());
        com.google.common.base.Optional observable;

        if (raw == 9999)
        {
            // 9999 marks a missing reading.
            observable = com.google.common.base.Optional.absent();
        }
        else
        {
            // Example: raw 205 gives 205 × 5 / 1023 ≈ 1.002, times 100 is 100.2, minus 50 is about
            // 50.2, passed on as Celsius; raw 0 gives -50 and raw 1023 gives 450.
            double v = raw * (5.0d / 1023.0d) * 100 - 50;
            Temperature temperature = Temperature.fromCelsius(v);

            observable = com.google.common.base.Optional.of(temperature);
        }

        return observable;
    }

    public TankRegistry(Map<String, TankRecord> tanks, Map<String, LevelSnapshot> sensorStates, Map<String, LevelSnapshotCopy> calibrations)
    {
        // Non-empty maps are copied with ImmutableMap.copyOf, which keeps insertion order and
        // rejects null keys or values; later changes to the caller's maps are not seen.
        this.tanks = tanks.isEmpty() ? Collections.emptyMap() : com.google.common.collect.ImmutableMap.copyOf(tanks);
        this.sensorStates = sensorStates.isEmpty() ? Collections.emptyMap() : com.google.common.collect.ImmutableMap.copyOf(sensorStates);
        // states and sensorValues are the same map instance as sensorStates.
        this.states = this.sensorStates;
        this.sensorValues = this.sensorStates;
        this.calibrations = calibrations.isEmpty() ? Collections.emptyMap() : com.google.common.collect.ImmutableMap.copyOf(calibrations);
    }

    public final CachePolicy.Freshness getReadingConfig(DeviceTankSensor tank)
    {
        // This and the lookups below require the sensor's identifier to be a key in sensorStates;
        // for an unknown identifier get returns null and the call throws NullPointerException.
        return sensorStates.get(tank.identifier()).getFreshness();
    }

    public final int getLevel(DeviceTankSensor tank)
    {
        return sensorStates.get(tank.identifier()).getReading(tank.tankSensor());
    }

    /** Same as getLevel, under the name the calibration wizard calls. */
    public final int levelOf(DeviceTankSensor tank)
    {
        return getLevel(tank);
    }

    public final boolean isReadingEnabled(DeviceTankSensor tankSensor)
    {
        return sensorStates.get(tankSensor.identifier()).isSensorEnabled(tankSensor.tankSensor());
    }
}
