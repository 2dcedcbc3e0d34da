/*
 * Logs a failed pending tank sensor sync as a warning under the network-retry tag, passing only
 * the error message and not the stack trace.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Consumer;

public final class PendingSyncErrorLogger implements Consumer {
  public static final PendingSyncErrorLogger INSTANCE = new PendingSyncErrorLogger();

  @Override
  public void accept(Object it) {
    Throwable e = (Throwable) it;
    timber.log.Timber.tag("network-retry").w("Failed to sync pending tank sensors: %s", e.getMessage());
  }
}
