/*
 * Success consumer that logs the new remote TPMS id at debug level, followed by a fixed done line
 * at info level.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Consumer;

public final class TpmsCreatedLogger implements Consumer {
  public static final TpmsCreatedLogger INSTANCE = new TpmsCreatedLogger();

  @Override
  public void accept(Object it) {
    String id = (String) it;
    timber.log.Timber.tag("network").d("Created remote TPMS with ID: %s", id);
    timber.log.Timber.tag("network").i("Created remote TPMS -- done");
  }
}
