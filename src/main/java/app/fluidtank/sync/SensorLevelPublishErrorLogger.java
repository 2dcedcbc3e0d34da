/*
 * Error consumer that logs a failed sensor level publish at error level under the network tag,
 * with the throwable attached.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Consumer;

public final class SensorLevelPublishErrorLogger implements Consumer {
  public static final SensorLevelPublishErrorLogger INSTANCE = new SensorLevelPublishErrorLogger();

  @Override
  public void accept(Object it) {
    Throwable e = (Throwable) it;
    timber.log.Timber.tag("network").e(e, "Failed to publish sensor level");
  }
}
