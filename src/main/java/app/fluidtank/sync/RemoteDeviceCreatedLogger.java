/*
 * Success consumer that logs the new remote device id at debug level, then a fixed done line at
 * info level. Non-String input throws ClassCastException.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Consumer;

public final class RemoteDeviceCreatedLogger implements Consumer {
  public static final RemoteDeviceCreatedLogger INSTANCE = new RemoteDeviceCreatedLogger();

  @Override
  public void accept(Object it) {
    String id = (String) it;
    timber.log.Timber.tag("network").d("Created remote device with ID: %s", id);
    timber.log.Timber.tag("network").i("Created remote device ID -- done");
  }
}
