package app.fluidtank.sync;

import app.dialogs.AppUtils;

import java.util.Objects;

import k.a.i0.e_2;

public final class NetworkErrorHandler2 implements e_2 {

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
            || (t instanceof v.j_2);
    // Only network failures set started and schedule another sync; every other error is logged and
    // dropped.
    if (!isNetworkError) {
      w.a.a_2.a("network").k("Not network exception: %s, ignoring", t.getClass());
      return;
    }
    service.started = true;
    service.scheduleSync();
  }
}
