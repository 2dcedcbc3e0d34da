package app.fluidtank.sync;

import java.util.Collection;

import k.a.i0.a_2;

/**
 * Logs the device count; for example, three devices log "Published data of 3 devices".
 */
public final class DevicesPublishedLogger implements a_2 {

  public final Collection devices;

  public DevicesPublishedLogger(Collection collection) {
    this.devices = collection;
  }

  @Override
  public final void run() {
    Collection<?> collection = this.devices;
    w.a.a_2.a("network").f("Published data of %d devices", collection.size());
  }
}
