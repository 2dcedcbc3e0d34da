/*
 * A WorkManager job that retries TPMS sensor sync through the app's shared TpmsSyncService.
 * createWork chains up to two steps: a stream step when the service is started, then a publish
 * step when device ids are pending. It logs the result and maps completion to success and any
 * error to failure. Work runs on a scheduler built from MainThreadExecutor.create().
 */
package de.galtario.supersense.ng.services.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import de.galtario.supersense.App;

import app.fluidtank.sync.PendingSensorSyncSuccessLogger;
import app.fluidtank.sync.RetrySyncErrorLogger;
import app.fluidtank.sync.SensorSource;
import app.fluidtank.sync.SyncPublisher;
import app.fluidtank.sync.TankStreamSubscriber;
import app.fluidtank.sync.TpmsSyncService;
import app.tank.scheduling.MainThreadExecutor;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.Single;

public class RetryTpmsSensorSyncWorker extends RxWorker
{
    public final SensorSource sensorRepository;

    public RetryTpmsSensorSyncWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams)
    {
        super(appContext, workerParams);

        int flags = App.flags;
        // createWork casts this field to TpmsSyncService, so the app's tpmsSyncService must be
        // that type.
        this.sensorRepository = ((App) appContext.getApplicationContext()).tpmsSyncService;
    }

    @Override
    public Single<Result> createWork()
    {
        TpmsSyncService syncService = (TpmsSyncService) this.sensorRepository;

        // If the service is not started and no ids are pending, the chain is already complete and
        // the worker reports success.
        io.reactivex.Completable completable = io.reactivex.Completable.complete();
        // This step depends on the started flag rather than on a queue, so it runs even when no
        // device ids are pending.
        if (syncService.started) completable = completable.andThen(io.reactivex.Completable.create(new TankStreamSubscriber(syncService)));
        if (!syncService.pendingDeviceIds.isEmpty()) completable = completable.andThen(io.reactivex.Completable.create(new SyncPublisher(syncService)));

        io.reactivex.Completable syncCompletable = completable
                .doOnError(RetrySyncErrorLogger.INSTANCE)
                .doOnComplete(PendingSensorSyncSuccessLogger.INSTANCE);
        Callable successSupplier = Result.Success::new;
        // Any error in either step becomes Failure instead of an error signal. Its details reach
        // only the error logger.
        return syncCompletable.toSingle(successSupplier).onErrorReturnItem(new Result.Failure());
    }

    @Override
    public Scheduler getBackgroundScheduler()
    {
        // Replaces RxWorker's default scheduler with one wrapping the executor from
        // MainThreadExecutor.create().
        return io.reactivex.schedulers.Schedulers.from(MainThreadExecutor.create());
    }
}
