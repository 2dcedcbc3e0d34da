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
    public final void a(CompletableEmitter emitter) {
        TpmsSyncService tpmsSyncService = this.repository;
        // Both listeners are set up and handed to the emitter before the loop starts any refresh.
        Disposable activeSubscription = tpmsSyncService.activeSubject.P(1L).q(new SyncCompleteListener(emitter), k.a.j0.b.a_2.d, k.a.j0.b.a_2.c, k.a.j0.b.a_2.c).E(Boolean.FALSE).L();
        Disposable failureSubscription = new k.a.j0.e.e.z<>(tpmsSyncService.failureSubject.P(1L).q(new ErrorForwarder(emitter), k.a.j0.b.a_2.d, k.a.j0.b.a_2.c, k.a.j0.b.a_2.c)).n().q();
        ((k.a.j0.e.a.b_2.a_2) emitter).b(new SubscriptionPair(activeSubscription, failureSubscription));
        boolean syncStarted = false;
        for (String str : tpmsSyncService.pendingDeviceIds) {
            // Ids not found in tokenRepository, or records without share tokens, are skipped.
            com.google.common.base.Optional findOptional = ((TireRepository) tpmsSyncService.tokenRepository).findOptional(str);
            if (findOptional.c() && tpmsSyncService.hasShareTokens((TankRecord) findOptional.b())) {
                // Refreshes the sensor before emitting its update.
                tpmsSyncService.refreshSensor((TankRecord) findOptional.b(), true);
                tpmsSyncService.emitSensorUpdate((TankRecord) findOptional.b());
                syncStarted = true;
            }
        }
        // Nothing to retry, so the completable finishes right away
        if (!syncStarted) {
            ((k.a.j0.e.a.b_2.a_2) emitter).a();
        }
    }
}
