/*
 * Error consumer for a failed tank sensor sync. Network errors and HTTP errors put each sensor's
 * FirstValueMapper value into the service's pendingSensors and may schedule a retry. Any other
 * error is only logged.
 */
package app.fluidtank.sync;

import app.dialogs.AppUtils;

import java.util.List;
import java.util.Objects;

public final class NetworkErrorHandler3 implements io.reactivex.functions.Consumer {
    public final FluidTankSyncService repository;
    public final List sensors;

    public NetworkErrorHandler3(FluidTankSyncService fluidTankSyncService, List list) {
        this.repository = fluidTankSyncService;
        this.sensors = list;
    }

    @Override
    public final void accept(Object obj) {
        FluidTankSyncService fluidTankSyncService = this.repository;
        List list = this.sensors;
        Throwable th = (Throwable) obj;
        Objects.requireNonNull(fluidTankSyncService);
        if (AppUtils.isNetworkError(th) || (th instanceof retrofit2.HttpException)) {
            // toSet removes duplicates within the list. addAll reports whether pendingSensors
            // changed, and a retry is scheduled only in that case.
            if (fluidTankSyncService.pendingSensors.addAll(com.google.common.collect.FluentIterable.from(list).transform(FirstValueMapper.INSTANCE).toSet())) {
                fluidTankSyncService.scheduleRetry();
                return;
            }
            return;
        }
        // Any error that is neither a network error nor an HttpException is dropped after a
        // verbose log line naming its class.
        timber.log.Timber.tag("network").v("Not network exception: %s, ignoring", th.getClass());
    }
}
