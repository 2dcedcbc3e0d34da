/*
 * Saves a tire name for a tire-pressure tank: each received name is written through
 * SensorNameAction inside one database transaction.
 */
package app.fluidtank.sync;

import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.SensorNameAction;
import app.tanks.core.calibration.TireRepository;

import io.reactivex.functions.Consumer;

public final class TirePressureSyncConsumer implements Consumer {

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
        // Rejects any tank type other than TirePressure with IllegalArgumentException before
        // anything is written, matching the check in TirePressureLoader.
        com.google.common.base.Preconditions.checkArgument(request.getTankType() == SensorType.TirePressure);
        repository.database.executeTransaction(new SensorNameAction(repository, name, request));
    }
}
