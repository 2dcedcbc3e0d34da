/*
 * Action that removes synced sensors from the sync service's pendingSensors. When run, each entry
 * of the held list is mapped through FirstValueMapper and collected into an ImmutableSet, so
 * duplicates collapse before removeAll. The list is read when the action fires, not when it is
 * constructed.
 */
package app.fluidtank.sync;

import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Action;

public final class PendingSensorRemover implements Action {

  public final FluidTankSyncService service;
  public final List sensors;

  public PendingSensorRemover(FluidTankSyncService fluidTankSyncService, List list) {
    this.service = fluidTankSyncService;
    this.sensors = list;
  }

  @Override
  public final void run() {
    FluidTankSyncService fluidTankSyncService = this.service;
    List list = this.sensors;
    Objects.requireNonNull(fluidTankSyncService);
    ImmutableSet sensorsToRemove = com.google.common.collect.FluentIterable.from(list)
        .transform(FirstValueMapper.INSTANCE)
        .toSet();

    fluidTankSyncService.pendingSensors.removeAll(sensorsToRemove);
  }
}
