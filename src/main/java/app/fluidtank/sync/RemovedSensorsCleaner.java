/*
 * Completion action run after the given sensors sync. It removes from the service's
 * pendingDeviceIds the value UpdateLevelValueExtractor derives from each sensor, so those entries
 * are no longer pending.
 */
package app.fluidtank.sync;

import java.util.List;
import java.util.Objects;

public final class RemovedSensorsCleaner implements io.reactivex.functions.Action {
    public final TpmsSyncService repository;
    public final List sensors;

    @Override
    public final void run() {
        TpmsSyncService tpmsSyncService = this.repository;
        List list = this.sensors;
        Objects.requireNonNull(tpmsSyncService);
        // removeAll ignores values that are not in pendingDeviceIds, so running this twice does no
        // harm.
        tpmsSyncService.pendingDeviceIds.removeAll(com.google.common.collect.FluentIterable.from(list).transform(UpdateLevelValueExtractor.INSTANCE).toList());
    }

    public RemovedSensorsCleaner(TpmsSyncService tpmsSyncService, List list) {
        this.repository = tpmsSyncService;
        this.sensors = list;
    }
}
