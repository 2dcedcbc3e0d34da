/*
 * Turns a list of sensors into one Completable that pushes them to the remote service and never
 * ends in error. The profile is published first. Then each SensorStateMapper result is sent one at
 * a time in list order, and the collected results go to TpmsSyncMapper. After the switch to the
 * repository's scheduler, success marks the sync complete and clears the sensors from pending.
 * Failure is logged, pushed to failureSubject and passed to SyncErrorHandler before
 * onErrorComplete swallows it.
 */
package app.fluidtank.sync;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Function;
import io.reactivex.Completable;

public final class SensorSyncChain implements Function {
    public final TpmsSyncService repository;

    @Override
    public final Object apply(Object obj) {
        TpmsSyncService tpmsSyncService = this.repository;
        List list = (List) obj;
        Objects.requireNonNull(tpmsSyncService);
        Collection collection = com.google.common.collect.FluentIterable.from(list).transform(new SensorStateMapper(tpmsSyncService)).toList();
        TpmsRepository tpmsRepository = (TpmsRepository) tpmsSyncService.tpmsDeviceRepository;
        Objects.requireNonNull(tpmsRepository);
        // An empty list fails here with IllegalArgumentException when apply runs, not inside the
        // returned Completable.
        com.google.common.base.Preconditions.checkArgument(!collection.isEmpty());
        TpmsProfilePublisher profilePublisher = new TpmsProfilePublisher(tpmsRepository);
        return Completable.defer(profilePublisher).andThen(io.reactivex.Observable.fromIterable(collection).concatMapSingle(new SensorUpdateSender(tpmsRepository)).toList()).flatMapCompletable(new TpmsSyncMapper(tpmsRepository)).doOnError(TpmsLevelPublishErrorLogger.INSTANCE).observeOn(tpmsRepository.scheduler).doOnComplete(new SyncCompleteAction(tpmsSyncService)).doOnComplete(new RemovedSensorsCleaner(tpmsSyncService, list)).doOnError(TpmsSyncErrorLogger.INSTANCE).doOnError(tpmsSyncService.failureSubject::onNext).doOnError(new SyncErrorHandler(tpmsSyncService, list)).onErrorComplete();
    }

    public SensorSyncChain(TpmsSyncService tpmsSyncService) {
        this.repository = tpmsSyncService;
    }
}
