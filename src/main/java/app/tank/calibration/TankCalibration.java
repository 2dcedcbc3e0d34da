/*
 * Walks one tank sensor through six fill levels and records a raw sensor reading for each. advance
 * stores the next point only when shouldRecord agrees, then notifies the listeners. On the sixth
 * point it serializes all points into calibrationSink and queues the sensor for sync. stepIndex
 * counts the recorded points and step mirrors it.
 */
package app.tank.calibration;

import com.google.common.base.Preconditions;

import app.alarm.tank.SensorManager;
import app.ble.discovery.TankEvents;
import app.fluidtank.sync.FluidTankSyncService;
import app.fluidtank.sync.TankCallbacks;
import app.tank.sensor.CapacityUnitsBase;
import app.tank.sensor.SensorRegistry;
import app.util.ArgumentConsumer;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.Collection;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TankCalibration {

    /**
     * Target fill percentages; LEVELS[stepIndex] is the key the next reading is stored under.
     */
    public static final int[] LEVELS = {0, 20, 40, 60, 80, 100};
    /** The same levels, under the name the wizard's fill screen reads. */
    public static final int[] TARGET_LEVELS = LEVELS;

    public final SensorRegistry tankSource;
    public final DeviceTankSensor sensor;
    public final CapacityUnitsBase calibrationSink;
    /**
     * Maps target level to raw reading; the TreeMap keeps keys in ascending order, so
     * serialization emits points from 0 up to 100.
     */
    public final SortedMap<Integer, Integer> measurements;
    /**
     * MIN_VALUE means nothing has been recorded yet, which lets the first reading through whatever
     * its value.
     */
    public int lastLevel = Integer.MIN_VALUE;
    public int stepIndex = 0;
    /** Follows stepIndex, under the name the wizard's fill screen reads. */
    public int step = 0;
    public final Collection<ArgumentConsumer<TankCalibration>> listeners;
    public final TankEvents sensorRepository;
    public final TankCallbacks tankModel;

    public TankCalibration(
            SensorRegistry tankSource,
            CapacityUnitsBase calibrationSink,
            DeviceTankSensor sensor,
            TankEvents repository,
            TankCallbacks tankModel) {
        this.tankSource = tankSource;
        this.calibrationSink = calibrationSink;
        this.sensor = sensor;
        this.sensorRepository = repository;
        this.tankModel = tankModel;
        this.measurements = new TreeMap<>();
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public boolean shouldRecord() {
        if (isComplete()) return false;

        // No reading is taken while the sensor's device is not among the connected ids.
        if (!((SensorManager) sensorRepository).getConnectedIds().contains(sensor.identifier())) return false;

        final int currentLevel = tankSource.getSensor().getLevel(sensor);
        if (lastLevel == Integer.MIN_VALUE) {
            return true;
        } else {
            // Each later point needs a rise of at least 50 over the last recorded reading: with
            // last 300, a current 349 gives false and 350 gives true.
            return currentLevel - lastLevel >= 50;
        }
    }

    public void advance() {
        Preconditions.checkState(stepIndex >= 0);
        Preconditions.checkState(!isComplete());

        // A refused step returns silently, and listeners are not called.
        if (!shouldRecord()) return;

        final int currentLevel = tankSource.getSensor().getLevel(sensor);
        int currentIndex = LEVELS[stepIndex];
        measurements.put(currentIndex, currentLevel);
        lastLevel = currentLevel;
        ++stepIndex;
        step = stepIndex;

        if (isComplete()) {
            // offset the final point by 20
            int lastPoint = currentLevel - 20;
            measurements.put(currentIndex, lastPoint);
            lastLevel = lastPoint;

            // serialize measurements
            int[] pairs = new int[measurements.size() * 2];
            int i = 0;
            for (Map.Entry<Integer, Integer> entry : measurements.entrySet()) {
                pairs[i] = entry.getKey();
                ++i;
                pairs[i] = entry.getValue();
                ++i;
            }

            // persist calibration
            calibrationSink.setIds(pairs);

            ((FluidTankSyncService) tankModel).queueSensor(sensor);
        }

        // Listeners run after every recorded step, including the final one, so they see the
        // completed state.
        for (ArgumentConsumer<TankCalibration> listener : listeners) {
            listener.accept(this);
        }
    }

    public boolean isComplete() {
        return stepIndex > LEVELS.length - 1;
    }

    public boolean isStarted() {
        return stepIndex > 0;
    }

    /** Same as shouldRecord, under the name the notification receiver calls. */
    public boolean canAdvance() {
        return shouldRecord();
    }
}
