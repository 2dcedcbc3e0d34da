/*
 * Action that logs at info level, under the network tag, how many devices were published. It reads
 * the collection's size when run, not when constructed.
 */
package app.fluidtank.sync;

import java.util.Collection;

import io.reactivex.functions.Action;

public final class DevicesPublishedLogger implements Action {

  public final Collection devices;

  public DevicesPublishedLogger(Collection collection) {
    this.devices = collection;
  }

  @Override
  public final void run() {
    Collection<?> collection = this.devices;
    timber.log.Timber.tag("network").i("Published data of %d devices", collection.size());
  }
}
