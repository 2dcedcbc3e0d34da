/*
 * Error consumer that logs a failed TPMS sensor level publish at error level under the network
 * tag, with its throwable attached.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Consumer;

public final class TpmsLevelPublishErrorLogger implements Consumer {
  public static final TpmsLevelPublishErrorLogger INSTANCE = new TpmsLevelPublishErrorLogger();

  @Override
  public void accept(Object it) {
    Throwable e = (Throwable) it;
    timber.log.Timber.tag("network").e(e, "Failed to publish TPMS sensor level");
  }
}
