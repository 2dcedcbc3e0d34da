/*
 * Completable source that retries queued tank sensors and finishes with the service's next
 * reported outcome. It listens for one activeSubject value, handled by CompletionSignalConsumer,
 * and for one failureSubject value, forwarded as the error. Both subscriptions are disposed
 * together on cancel. Each sensor in retrySensors that canSync accepts is queued again.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankSensorRepository;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;

public final class SensorSyncPublisher implements CompletableOnSubscribe {
    public final FluidTankSyncService repository;

    public SensorSyncPublisher(FluidTankSyncService fluidTankSyncService) {
        this.repository = fluidTankSyncService;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        FluidTankSyncService fluidTankSyncService = this.repository;
        // Both listeners are attached before any sensor is queued, so an outcome emitted during
        // queueSensor still reaches them. An activeSubject error becomes FALSE and a
        // failureSubject error completes quietly, so neither subscription fails.
        Disposable activeSubscription = fluidTankSyncService.activeSubject.take(1L).doOnNext(new CompletionSignalConsumer(emitter)).onErrorReturnItem(Boolean.FALSE).subscribe();
        Disposable failureSubscription = fluidTankSyncService.failureSubject.take(1L).doOnNext(new ErrorForwarder(emitter)).ignoreElements().onErrorComplete().subscribe();
        emitter.setCancellable(new DualSubscriptionCanceller(activeSubscription, failureSubscription));
        boolean syncStarted = false;
        for (DeviceTankSensor deviceTankSensor : fluidTankSyncService.retrySensors) {
            if (((TankSensorRepository) fluidTankSyncService.sensorChecker).canSync(deviceTankSensor)) {
                fluidTankSyncService.queueSensor(deviceTankSensor);
                syncStarted = true;
            }
        }
        // Nothing to retry, so the completable finishes right away
        if (!syncStarted) {
            emitter.onComplete();
        }
    }
}
