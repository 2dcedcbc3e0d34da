/*
 * Reads the note stored for the tire of a tire-pressure tank when subscribed and offers it as a
 * Maybe of the name.
 */
package app.fluidtank.sync;

import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TireRepository;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;

public final class TirePressureLoader implements Callable {

    public final TpmsSyncDependencies service;
    public final TankRecord request;

    public TirePressureLoader(TpmsSyncDependencies service, TankRecord request) {
        this.service = service;
        this.request = request;
    }

    // Emits the stored tire name if one is set, otherwise completes empty.
    @Override
    public final Object call() {
        // The shared dependencies' repositories holder is cast to TireRepository, so it must carry
        // one.
        final TireRepository repository = (TireRepository) service.repositories.value;
        // Fails with IllegalArgumentException for any tank type other than TirePressure, before
        // any lookup.
        com.google.common.base.Preconditions.checkArgument(request.getTankType() == SensorType.TirePressure);
        final Tire tire = repository.findById(request.getId());
        final com.google.common.base.Optional name;
        if (tire == null) {
            name = com.google.common.base.Optional.absent();
        } else {
            // emptyToNull turns an empty note into null, so a tire with an empty note behaves like
            // a missing tire and the Maybe completes empty.
            name = com.google.common.base.Optional.fromNullable(com.google.common.base.Strings.emptyToNull(tire.note));
        }
        return name.isPresent() ? Maybe.just(name.get()) : Maybe.empty();
    }
}
