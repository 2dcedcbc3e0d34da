/*
 * On each emission, whose value it ignores, forces a sync of the given tank sensors and TPMS
 * records through the presenter's two sync services. A tank sensor is synced only when the tank
 * sensor repository holds it, and each sync is followed by an event on that service's syncEvents
 * subject. Each TPMS record must be of the tire pressure type, and is synced, finished and then
 * announced, in that order.
 */
package app.tanks.list;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.fluidtank.sync.FluidTankSyncService;
import app.fluidtank.sync.TpmsSyncService;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankSensorRepository;

import com.google.common.base.Preconditions;
import io.reactivex.functions.Consumer;

import java.util.Collection;

public final class ForcedSyncConsumer implements Consumer {
    public final SensorSharePresenter presenter;
    public final Collection tankSensors;
    public final Collection tpmsSensors;

    @Override
    public final void accept(Object obj) {
        SensorSharePresenter presenter = this.presenter;
        Collection tankSensors = this.tankSensors;
        Collection tpmsSensors = this.tpmsSensors;
        for (DeviceTankSensor sensor : (Collection<DeviceTankSensor>) tankSensors) {
            FluidTankSyncService tankSync = (FluidTankSyncService) presenter.tankSync;
            // A sensor unknown to the repository is skipped, so it gets neither a sync nor an
            // event.
            if (((TankSensorRepository) tankSync.tankSensorRepository).contains(sensor)) {
                timber.log.Timber.tag("network").d("Forced syncing tank sensor: %s", sensor);
                timber.log.Timber.tag("network").i("Forced syncing tank sensor -- done");
                // The sync runs against the value the service's source holds at this moment, and
                // the sensor is emitted afterwards.
                tankSync.sync(tankSync.source.current(), sensor, true);
                tankSync.syncEvents.onNext(sensor);
            }
        }
        for (TankRecord record : (Collection<TankRecord>) tpmsSensors) {
            TpmsSyncService tpmsSync = (TpmsSyncService) presenter.tpmsSync;
            // A record of any other type throws IllegalArgumentException, which stops the loop, so
            // later records are not synced.
            Preconditions.checkArgument(record.sensorType() == SensorType.TirePressure);
            timber.log.Timber.tag("network").d("Forced syncing TPMS sensor: %s", record.sensorId());
            timber.log.Timber.tag("network").i("Forced syncing TPMS sensor -- start");
            tpmsSync.sync(record, false);
            tpmsSync.finishSync(record);
            // The emitted value is a fixed string, so the event signals only that a sync finished,
            // not which record it was.
            tpmsSync.syncEvents.onNext("dummy");
        }
    }

    public ForcedSyncConsumer(SensorSharePresenter sensorSharePresenter, Collection collection, Collection collection2) {
        this.presenter = sensorSharePresenter;
        this.tankSensors = collection;
        this.tpmsSensors = collection2;
    }
}
