package app.fluidtank.sync;

import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TireRepository;

import java.util.concurrent.Callable;

import k.a.j0.e.c.f_2;

/**
 * Loads the locally stored name for a tire-pressure record.
 */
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
        // The repositories value must be a TireRepository, or the cast fails.
        final TireRepository repository = (TireRepository) service.repositories.value;
        e.g.a.c.a_2.f(request.getTankType() == SensorType.TirePressure);
        final Tire tire = repository.findById(request.getId());
        final e.g.b.a.k_2 name;
        // A missing tire gives the absent value j rather than a null name.
        if (tire == null) {
            name = e.g.b.a.a_2.j;
        } else {
            name = e.g.b.a.k_2.a(e.g.a.c.a_2.F(tire.getName()));
        }
        return name.c() ? k.a.m_2.h(name.b()) : f_2.j;
    }
}
