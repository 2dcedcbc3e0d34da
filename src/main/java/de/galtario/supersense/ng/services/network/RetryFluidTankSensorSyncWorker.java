/*
 * A WorkManager job that retries fluid-tank sensor sync through the app's shared
 * FluidTankSyncService. createWork chains up to two sync steps, one for pending sensors and then
 * one for retry sensors, each added only when its collection is non-empty. It logs the outcome and
 * reports success on completion or failure on any error. The work is subscribed on a scheduler
 * built from MainThreadExecutor.create().
 */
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

import io.reactivex.Scheduler;
import io.reactivex.Single;

public class RetryFluidTankSensorSyncWorker extends RxWorker
{
    public final TankCallbacks sensorRepository;

    public RetryFluidTankSensorSyncWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams)
    {
        super(appContext, workerParams);

        int flags = App.flags;
        // The field is typed TankCallbacks, but createWork casts it to FluidTankSyncService, so
        // the app must hold that concrete type.
        this.sensorRepository = ((App) appContext.getApplicationContext()).fluidTankSyncService;
    }

    @Override
    public Single<Result> createWork()
    {
        FluidTankSyncService syncService = (FluidTankSyncService) this.sensorRepository;

        // Starting from an already completed Completable means that, with both collections empty,
        // the worker reports success without syncing.
        io.reactivex.Completable completable = io.reactivex.Completable.complete();
        // andThen runs the steps in order. The second starts only after the first completes, and
        // an error in the first skips it.
        if (!syncService.pendingSensors.isEmpty()) completable = completable.andThen(io.reactivex.Completable.create(new TankSyncSubscriber(syncService)));
        if (!syncService.retrySensors.isEmpty()) completable = completable.andThen(io.reactivex.Completable.create(new SensorSyncPublisher(syncService)));

        io.reactivex.Completable syncCompletable = completable
                .doOnError(PendingSyncErrorLogger.INSTANCE)
                .doOnComplete(RetrySyncSuccessLogger.INSTANCE);
        Callable successSupplier = Result.Success::new;
        // onErrorReturnItem turns any error into Failure, so the returned Single never errors. The
        // error itself is seen only by the logger attached above.
        return syncCompletable.toSingle(successSupplier).onErrorReturnItem(new Result.Failure());
    }

    @Override
    public Scheduler getBackgroundScheduler()
    {
        // This overrides RxWorker's default background scheduler, so createWork's chain is
        // subscribed on the executor from MainThreadExecutor.create().
        return io.reactivex.schedulers.Schedulers.from(MainThreadExecutor.create());
    }
}
