/*
 * Error consumer for TPMS sync. An error that AppUtils counts as a network exception, or any
 * Retrofit HttpException, sets the service's started flag and then calls scheduleSync. Every other
 * error is logged at verbose level with only its class and is otherwise ignored.
 */
package app.fluidtank.sync;

import app.dialogs.AppUtils;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class NetworkErrorHandler2 implements Consumer {

  public final TpmsSyncService service;

  public NetworkErrorHandler2(TpmsSyncService service) {
    this.service = service;
  }

  @Override
  public void accept(Object it) {
    TpmsSyncService service = this.service;
    Throwable t = (Throwable) it;
    Objects.requireNonNull(service);
    boolean isNetworkError =
        AppUtils.isNetworkException(t)
            || (t instanceof retrofit2.HttpException);
    if (!isNetworkError) {
      timber.log.Timber.tag("network").v("Not network exception: %s, ignoring", t.getClass());
      return;
    }
    service.started = true;
    service.scheduleSync();
  }
}
