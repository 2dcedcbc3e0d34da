package app.tanks.list;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.fluidtank.sync.FluidTankSyncService;
import app.fluidtank.sync.TpmsSyncService;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.tank.sensor.TankSensorRepository;

import e.g.a.c.a_2;
import k.a.i0.e_2;

import java.util.Collection;

public final class ForcedSyncConsumer implements e_2 {
    public final SensorSharePresenter presenter;
    public final Collection tankSensors;
    public final Collection tpmsSensors;

    @Override
    public final void accept(Object obj) {
        SensorSharePresenter presenter = this.presenter;
        Collection tankSensors = this.tankSensors;
        Collection tpmsSensors = this.tpmsSensors;
        // Tank sensors the repository does not contain are skipped without logging.
        for (DeviceTankSensor sensor : (Collection<DeviceTankSensor>) tankSensors) {
            FluidTankSyncService tankSync = (FluidTankSyncService) presenter.tankSync;
            if (((TankSensorRepository) tankSync.tankSensorRepository).contains(sensor)) {
                w.a.a_2.a("network").a("Forced syncing tank sensor: %s", sensor);
                // The "done" message is logged before the sync call actually runs.
                w.a.a_2.a("network").f("Forced syncing tank sensor -- done");
                // The sync event for this sensor is emitted only after sync returns.
                tankSync.sync(tankSync.source.current(), sensor, true);
                tankSync.syncEvents.e(sensor);
            }
        }
        // Every TPMS record is synced, finished and announced in that order, with no containment
        // check.
        for (TankRecord record : (Collection<TankRecord>) tpmsSensors) {
            TpmsSyncService tpmsSync = (TpmsSyncService) presenter.tpmsSync;
            a_2.f(record.sensorType() == SensorType.TirePressure);
            w.a.a_2.a("network").a("Forced syncing TPMS sensor: %s", record.sensorId());
            w.a.a_2.a("network").f("Forced syncing TPMS sensor -- start");
            tpmsSync.sync(record, false);
            tpmsSync.finishSync(record);
            // The event payload is a fixed string, not the record itself.
            tpmsSync.syncEvents.e("dummy");
        }
    }

    public ForcedSyncConsumer(SensorSharePresenter sensorSharePresenter, Collection collection, Collection collection2) {
        this.presenter = sensorSharePresenter;
        this.tankSensors = collection;
        this.tpmsSensors = collection2;
    }
}
