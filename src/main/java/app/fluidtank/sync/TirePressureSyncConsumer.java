package app.fluidtank.sync;

import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.SensorNameAction;
import app.tanks.core.calibration.TireRepository;

import k.a.i0.e_2;

/**
 * Stores a name received for a tire-pressure record.
 */
public final class TirePressureSyncConsumer implements e_2 {

    public final TpmsSyncDependencies service;
    public final TankRecord request;

    public TirePressureSyncConsumer(TpmsSyncDependencies service, TankRecord request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public final void accept(Object o) {
        final String name = (String) o;
        final TireRepository repository = (TireRepository) service.repositories.value;
        e.g.a.c.a_2.f(request.getTankType() == SensorType.TirePressure);
        // The rename runs inside a database transaction, so it either applies in full or not at
        // all.
        repository.database.executeTransaction(new SensorNameAction(repository, name, request));
    }
}
