/*
 * Completable source that forces a fresh reading for each pending sensor that has share tokens,
 * then waits. The first value of the service's enabledSubject goes to CompletionSignalConsumer,
 * and the first value of errorSubject goes to ErrorForwarder, both holding the emitter. Disposing
 * the Completable disposes both listeners. If no pending sensor was synced, it completes at once.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.TankSensorRepository;

import java.util.Iterator;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;

public final class TankSyncSubscriber implements CompletableOnSubscribe {
   public final FluidTankSyncService service;

   @Override
   public final void subscribe(CompletableEmitter emitter) {
      // Both listeners subscribe before any reading is recorded, since the PublishSubjects drop
      // values sent before subscription.
      Disposable enableSub = this.service.enabledSubject.take(1L).doOnNext(new CompletionSignalConsumer(emitter)).onErrorReturnItem(false).subscribe();
      Disposable errorSub = this.service.errorSubject.take(1L).doOnNext(new ErrorForwarder(emitter)).ignoreElements().onErrorComplete().subscribe();
      DualDisposableCanceller canceller = new DualDisposableCanceller(enableSub, errorSub);
      CompletableEmitter emitterImpl = emitter;
      emitterImpl.setCancellable(canceller);
      boolean anySynced = false;
      Iterator<DeviceTankSensor> iterator = this.service.pendingSensors.iterator();

      while(iterator.hasNext()) {
         DeviceTankSensor sensor = iterator.next();
         if (((TankSensorRepository)this.service.sensorChecker).hasShareTokens(sensor)) {
            // force true bypasses the change threshold, so each shared pending sensor is
            // republished even if unchanged.
            this.service.recordReading(this.service.deviceEvents.getSensor(), sensor, true);
            anySynced = true;
         }
      }

      if (!anySynced) {
         emitterImpl.onComplete();
      }

   }

   public TankSyncSubscriber(FluidTankSyncService service) {
      this.service = service;
   }
}
