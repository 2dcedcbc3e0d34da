package app.fluidtank.sync;

import app.tank.sensor.TankSensorRepository;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import k.a.b_2;
import k.a.d_2;
import k.a.f0.c_2;

public final class SensorSyncPublisher implements d_2 {
    public final FluidTankSyncService repository;

    public SensorSyncPublisher(FluidTankSyncService fluidTankSyncService) {
        this.repository = fluidTankSyncService;
    }

    @Override
    public final void a(b_2 emitter) {
        FluidTankSyncService fluidTankSyncService = this.repository;
        // Listeners are handed to the emitter before any sensor is queued.
        c_2 activeSubscription = fluidTankSyncService.activeSubject.P(1L).q(new ResumeOnSuccess(emitter), k.a.j0.b.a_2.d, k.a.j0.b.a_2.c, k.a.j0.b.a_2.c).E(Boolean.FALSE).L();
        c_2 failureSubscription = new k.a.j0.e.e.z<>(fluidTankSyncService.failureSubject.P(1L).q(new ErrorForwarder(emitter), k.a.j0.b.a_2.d, k.a.j0.b.a_2.c, k.a.j0.b.a_2.c)).n().q();
        ((k.a.j0.e.a.b_2.a_2) emitter).b(new DualSubscriptionCanceller(activeSubscription, failureSubscription));
        boolean syncStarted = false;
        // Only sensors that pass canSync are queued; the rest remain in retrySensors untouched.
        for (DeviceTankSensor deviceTankSensor : fluidTankSyncService.retrySensors) {
            if (((TankSensorRepository) fluidTankSyncService.sensorChecker).canSync(deviceTankSensor)) {
                fluidTankSyncService.queueSensor(deviceTankSensor);
                syncStarted = true;
            }
        }
        // Nothing to retry, so the completable finishes right away
        if (!syncStarted) {
            ((k.a.j0.e.a.b_2.a_2) emitter).a();
        }
    }
}
