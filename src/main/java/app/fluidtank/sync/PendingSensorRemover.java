package app.fluidtank.sync;

import e.g.b.c.a0;

import java.util.List;
import java.util.Objects;

import k.a.i0.a_2;

/**
 * Removes the sensor of each TankSensorData in the list from pendingSensors; sensors that are not
 * pending are left alone.
 */
public final class PendingSensorRemover implements a_2 {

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
    // Fails fast before the list is read.
    Objects.requireNonNull(fluidTankSyncService);
    a0 sensorsToRemove = e.g.b.c.r_2.k(list)
        .t(FirstElementExtractor.INSTANCE)
        .q();

    fluidTankSyncService.pendingSensors.removeAll(sensorsToRemove);
  }
}
