package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.TankSensorRepository;

import java.util.Iterator;

import k.a.b_2;
import k.a.d_2;
import k.a.f0.c_2;

/**
 * Each subscription attaches to the service's enabled and error subjects first. It then records a
 * forced reading for every pending sensor that still has share tokens.
 */
public final class TankSyncSubscriber implements d_2 {
   public final FluidTankSyncService service;

   @Override
   public final void a(b_2 emitter) {
      c_2 enableSub = this.service.enabledSubject.P(1L).q(new CompletionSignalConsumer(emitter), k.a.j0.b.a_2.d, k.a.j0.b.a_2.c, k.a.j0.b.a_2.c).E(false).L();
      c_2 errorSub = (new k.a.j0.e.e.z<>(this.service.errorSubject.P(1L).q(new ErrorForwarder(emitter), k.a.j0.b.a_2.d, k.a.j0.b.a_2.c, k.a.j0.b.a_2.c))).n().q();
      // Both subscriptions are bundled into one canceller so that a single hand-off to the emitter
      // covers them.
      DualDisposableCanceller canceller = new DualDisposableCanceller(enableSub, errorSub);
      k.a.j0.e.a.b_2.a_2 emitterImpl = (k.a.j0.e.a.b_2.a_2)emitter;
      emitterImpl.b(canceller);
      boolean anySynced = false;
      Iterator<DeviceTankSensor> iterator = this.service.pendingSensors.iterator();

      while(iterator.hasNext()) {
         DeviceTankSensor sensor = iterator.next();
         if (((TankSensorRepository)this.service.sensorChecker).hasShareTokens(sensor)) {
            // Passing force as true records the reading even when it differs by less than 20 from
            // the last one.
            this.service.recordReading(this.service.deviceEvents.getSensor(), sensor, true);
            anySynced = true;
         }
      }

      // No pending sensor qualified, so no reading was recorded and the emitter is signalled here
      // directly.
      if (!anySynced) {
         emitterImpl.a();
      }

   }

   public TankSyncSubscriber(FluidTankSyncService service) {
      this.service = service;
   }
}
