/*
 * Callable that returns whatever profileSync.deviceStore.loadAll() yields, so the devices are
 * loaded on each call rather than at construction.
 */
package app.fluidtank.sync;

import java.util.concurrent.Callable;

public final class DeviceListCallable implements Callable {

  public final TpmsProfileSync profileSync;

  public DeviceListCallable(TpmsProfileSync profileSync) {
    this.profileSync = profileSync;
  }

  @Override
  public final Object call() {
    return profileSync.deviceStore.loadAll();
  }
}
