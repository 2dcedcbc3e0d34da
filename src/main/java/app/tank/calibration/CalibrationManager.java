/*
 * Keeps at most one TankCalibration per DeviceTankSensor in a map and keeps each sensor's
 * calibration notifications in step with it. getOrCreate starts a calibration, posts its ongoing
 * notification and attaches a SensorStateListener that updates that notification on each recorded
 * step. removeCalibration undoes all three and also clears the completed notification. start
 * clears leftover ongoing notifications for the sensors of the fluid tanks the repository already
 * lists, then subscribes to connection events; stop drops every calibration and unsubscribes. The
 * notifier must be a CalibrationNotificationPresenter and the repository a SensorManager, since
 * both are cast to those types.
 */
package app.tank.calibration;

import app.alarm.tank.SensorManager;
import app.ble.discovery.TankEvents;
import app.component.Component;
import app.fluidtank.sync.TankCallbacks;
import app.tank.calibration.notification.CalibrationNotificationPresenter;
import app.tank.sensor.CachePolicy;
import app.tank.sensor.CapacityUnitsBase;
import app.tank.sensor.SensorRegistry;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankTypePredicate;
import app.util.ArgumentConsumer;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class CalibrationManager implements CalibrationSource, Component {
    public final TankCallbacks tankModel;
    public final ArgumentConsumer<TankCalibration> calibrationListener;
    public final TankEvents tankRepository;
    /**
     * When a fluid tank connects, any calibration of its sensors is dropped and the ongoing and
     * completed notifications of every sensor index are cleared, so a reconnect starts with no
     * calibration for that tank.
     */
    public final TankEvents.TankEventListener sensorListener = new TankEvents.TankEventsAdapter() {
        @Override
        public void onConnected(TankRecord tank) {
            if (tank.getTankType() != SensorType.FluidTank) return;

            FluentIterable<DeviceTankSensor> forDevice =
                    FluentIterable.from(calibrations.keySet())
                            .filter(DeviceTankSensor.ofIdentifier(tank.getTankIdentifier()));

            // toList copies the filtered keys first because removeCalibration deletes from
            // calibrations, and removing while iterating the live view over its key set would
            // throw ConcurrentModificationException.
            com.google.common.collect.UnmodifiableListIterator<DeviceTankSensor> iterator = forDevice.toList().listIterator();
            while (iterator.hasNext()) {
                DeviceTankSensor sensor = iterator.next();
                // stop calibrations of freshly connected sensors
                CalibrationManager.this.removeCalibration(sensor);
            }

            // Built from CachePolicy.SENSOR_INDICES rather than from the map, so notifications are
            // cleared even for sensors that have no calibration here.
            for (DeviceTankSensor sensor :
                    FluentIterable.from(CachePolicy.SENSOR_INDICES)
                            .transform(index -> DeviceTankSensor.of(tank, (Integer) index))
            ) {
                // clear any previous state
                CalibrationNotificationPresenter notifier =
                        (CalibrationNotificationPresenter) CalibrationManager.this.notifier;
                notifier.cancelOngoing(sensor);
                // 101000 is the same notification id that showOngoing posts with; the tag selects
                // which sensor's completed notification is removed.
                notifier.notificationManager.cancel(CalibrationNotificationPresenter.getCompletedTag(sensor), 101000);
            }
        }
    };
    public final SensorRegistry tankSource;
    public final CalibrationNotifier notifier;
    /** The same object as notifier, under the name the notification receiver uses. */
    public final CalibrationNotifier notificationPresenter;
    public final androidx.arch.core.util.Function<DeviceTankSensor, CapacityUnitsBase> volumeCache;
    /**
     * Within this class an entry leaves only through removeCalibration, so a completed calibration
     * stays here and isCalibrating keeps returning true for it.
     */
    public final Map<DeviceTankSensor, TankCalibration> calibrations;

    public CalibrationManager(
            TankEvents tankRepository,
            SensorRegistry tankSource,
            CalibrationNotifier notifier,
            androidx.arch.core.util.Function<DeviceTankSensor, CapacityUnitsBase> volumeCache,
            TankCallbacks tankModel
    ) {
        this.tankRepository = tankRepository;
        this.tankSource = tankSource;
        this.notifier = notifier;
        this.notificationPresenter = notifier;
        this.volumeCache = volumeCache;
        this.tankModel = tankModel;
        this.calibrationListener = new SensorStateListener(this);
        this.calibrations = new HashMap<>();
    }

    /** Same as isCalibrating, under the name the tank list calls. */
    public boolean isCalibrated(DeviceTankSensor sensor) {
        return isCalibrating(sensor);
    }

    public boolean isCalibrating(DeviceTankSensor sensor) {
        return calibrations.containsKey(sensor);
    }

    public TankCalibration getOrCreate(DeviceTankSensor sensor) {
        TankCalibration calibration = calibrations.get(sensor);
        if (calibration != null)
            return calibration;

        // volumeCache supplies the CapacityUnitsBase that receives the serialized points once the
        // calibration completes.
        calibration = new TankCalibration(tankSource, volumeCache.apply(sensor), sensor, tankRepository, tankModel);
        calibrations.put(sensor, calibration);
        ((CalibrationNotificationPresenter) notifier).showOngoing(sensor, calibration);

        // From here on, each recorded step reposts or cancels the ongoing notification through
        // this listener.
        calibration.listeners.add(calibrationListener);

        return calibration;
    }

    public void removeCalibration(DeviceTankSensor sensor) {
        TankCalibration calibration = calibrations.remove(sensor);
        // An unknown sensor changes nothing, so calling this twice for the same sensor does no
        // more than once.
        if (calibration == null) return;

        calibration.listeners.remove(calibrationListener);

        CalibrationNotificationPresenter presenter = (CalibrationNotificationPresenter) notifier;
        presenter.cancelOngoing(sensor);
        presenter.notificationManager.cancel(CalibrationNotificationPresenter.getCompletedTag(sensor), 101000);
    }

    @Override
    public void start() {
        // getDevices is a SensorManager method, hence the cast.
        FluentIterable<TankRecord> devices = FluentIterable.from(((SensorManager) tankRepository).getDevices());
        // calibrations are only for the fluid tanks
        FluentIterable<TankRecord> connectedFluidTanks = devices.filter(new TankTypePredicate(SensorType.FluidTank));
        // A raw Iterable holding one lazy sensor sequence per fluid tank, with one element for
        // each index in CachePolicy.SENSOR_INDICES.
        Iterable connectedFluidTankSensors = connectedFluidTanks.transform(TankSensorMapper.INSTANCE);
        Objects.requireNonNull(connectedFluidTankSensors);

        // flatten the per-tank sensor lists into a single sequence of sensors
        Iterator tanks = connectedFluidTankSensors.iterator();
        // Iterators.concat joins the per-tank iterators lazily; two tanks with, say, three indices
        // each yield six sensors in tank order.
        Iterator sensors = Iterators.concat(Iterators.transform(tanks, sensorList -> ((Iterable) sensorList).iterator()));


        // purge any 'ongoing' notifications left over for these sensors
        while (sensors.hasNext()) {
            // Only the ongoing tag is cancelled here; completed notifications are left as they
            // are.
            DeviceTankSensor sensor = (DeviceTankSensor) sensors.next();
            ((CalibrationNotificationPresenter) notifier).cancelOngoing(sensor);
        }

        ((SensorManager) tankRepository).listeners.add(sensorListener);
    }

    @Override
    public void stop() {
        // The keys are copied first because removeCalibration removes entries from the map being
        // iterated.
        for (DeviceTankSensor sensor : new ArrayList<>(calibrations.keySet())) {
            removeCalibration(sensor);
        }

        ((SensorManager) tankRepository).listeners.remove(sensorListener);
    }

    /** Same as getOrCreate, under the name the notification receiver calls. */
    public TankCalibration getCalibration(DeviceTankSensor sensor) {
        return getOrCreate(sensor);
    }
}
