package app.fluidtank.sync;

import app.dialogs.AppUtils;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * After a failed send of tyre data: on a network failure the sensors of the sent operations become
 * pending and RetryTpmsSensorSyncWorker is scheduled (SyncPublisher sends them again); any other
 * failure is dropped.
 */
public final class SyncErrorHandler implements Consumer {
    public final TpmsSyncService service;
    public final List operations;

    public SyncErrorHandler(TpmsSyncService service, List operations) {
        this.service = service;
        this.operations = operations;
    }

    @Override
    public final void accept(Object obj) {
        Throwable t = (Throwable) obj;
        if (!AppUtils.isNetworkError(t) && !(t instanceof retrofit2.HttpException)) {
            timber.log.Timber.tag("network").v("Not network exception: %s, ignoring", t.getClass());
            return;
        }
        if (this.service.pendingDeviceIds.addAll(com.google.common.collect.FluentIterable.from(this.operations).transform(UpdateLevelValueExtractor.INSTANCE).toSet())) {
            this.service.scheduleSync();
        }
    }
}
