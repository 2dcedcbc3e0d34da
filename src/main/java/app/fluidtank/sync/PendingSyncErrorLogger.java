package app.fluidtank.sync;

import k.a.i0.e_2;

/**
 * Only the error message goes to the network-retry log, not the throwable itself.
 */
public final class PendingSyncErrorLogger implements e_2 {
  public static final PendingSyncErrorLogger INSTANCE = new PendingSyncErrorLogger();

  @Override
  public void accept(Object it) {
    Throwable e = (Throwable) it;
    w.a.a_2.a("network-retry").l("Failed to sync pending tank sensors: %s", e.getMessage());
  }
}
