package de.galtario.supersense.ng.services.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import de.galtario.supersense.App;

import app.fluidtank.sync.FluidTankSyncService;
import app.fluidtank.sync.PendingSyncErrorLogger;
import app.fluidtank.sync.RetrySyncSuccessLogger;
import app.fluidtank.sync.SensorSyncPublisher;
import app.fluidtank.sync.TankCallbacks;
import app.fluidtank.sync.TankSyncSubscriber;
import app.tank.scheduling.MainThreadExecutor;

import java.util.concurrent.Callable;

import k.a.j0.e.a.e_2;
import k.a.j0.e.a.r_2;
import k.a.x;
import k.a.y;

public class RetryFluidTankSensorSyncWorker extends RxWorker
{
    public final TankCallbacks sensorRepository;

    public RetryFluidTankSensorSyncWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams)
    {
        super(appContext, workerParams);

        int flags = App.flags;
        // createWork casts this back to FluidTankSyncService, so the app must supply that type or
        // the work fails with ClassCastException.
        this.sensorRepository = ((App) appContext.getApplicationContext()).fluidTankSyncService;
    }

    @Override
    public y<Result> createWork()
    {
        FluidTankSyncService syncService = (FluidTankSyncService) this.sensorRepository;

        // Queue emptiness is checked when the work is created, not when it runs. With both queues
        // empty, only the starting completable runs.
        k.a.a_2 completable = e_2.j;
        // Tank syncs are chained before sensor syncs.
        if (!syncService.pendingTankSyncs.isEmpty()) completable = completable.c(new k.a.j0.e.a.b_2(new TankSyncSubscriber(syncService)));
        if (!syncService.pendingSensorSyncs.isEmpty()) completable = completable.c(new k.a.j0.e.a.b_2(new SensorSyncPublisher(syncService)));

        // Failures and successes of the chained syncs are both logged here, before the result is
        // mapped.
        k.a.a_2 syncCompletable = completable
                .h(PendingSyncErrorLogger.INSTANCE)
                .g(RetrySyncSuccessLogger.INSTANCE);
        Callable successSupplier = Result.Success::new;
        return new r_2<>(syncCompletable, successSupplier, null).r(new Result.Failure());
    }

    @Override
    public x getBackgroundScheduler()
    {
        return k.a.n0.a_2.a(MainThreadExecutor.create());
    }
}
