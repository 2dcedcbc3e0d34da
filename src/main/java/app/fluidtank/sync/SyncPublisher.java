/*
 * Completable source that retries pending TPMS devices and completes or fails with the service's
 * next reported outcome. One-shot listeners on activeSubject and failureSubject are attached first
 * and disposed together on cancel. Each ID in pendingDeviceIds that resolves to a record with
 * share tokens is refreshed and then emitted as an update. If none qualifies, the Completable
 * completes at once.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.TireRepository;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;

public final class SyncPublisher implements CompletableOnSubscribe {
    public final TpmsSyncService repository;

    public SyncPublisher(TpmsSyncService tpmsSyncService) {
        this.repository = tpmsSyncService;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        TpmsSyncService tpmsSyncService = this.repository;
        Disposable activeSubscription = tpmsSyncService.activeSubject.take(1L).doOnNext(new CompletionSignalConsumer(emitter)).onErrorReturnItem(Boolean.FALSE).subscribe();
        Disposable failureSubscription = tpmsSyncService.failureSubject.take(1L).doOnNext(new ErrorForwarder(emitter)).ignoreElements().onErrorComplete().subscribe();
        emitter.setCancellable(new DualSubscriptionCanceller(activeSubscription, failureSubscription));
        boolean syncStarted = false;
        // IDs without a stored record or without share tokens are skipped, and this loop does not
        // remove them, so they stay pending.
        for (String str : tpmsSyncService.pendingDeviceIds) {
            com.google.common.base.Optional findOptional = ((TireRepository) tpmsSyncService.tokenRepository).findDeviceByIdentifier(str);
            if (findOptional.isPresent() && tpmsSyncService.hasShareTokens((TankRecord) findOptional.get())) {
                tpmsSyncService.refreshSensor((TankRecord) findOptional.get(), true);
                tpmsSyncService.emitSensorUpdate((TankRecord) findOptional.get());
                syncStarted = true;
            }
        }
        // Nothing to retry, so the completable finishes right away
        if (!syncStarted) {
            emitter.onComplete();
        }
    }
}
