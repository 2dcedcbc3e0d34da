package app.fluidtank.sync;

import k.a.i0.e_2;

/**
 * Logs a failed share token creation together with its throwable.
 */
public final class ShareTokenErrorLogger implements e_2 {
  public static final ShareTokenErrorLogger INSTANCE = new ShareTokenErrorLogger();

  @Override
  public void accept(Object it) {
    Throwable error = (Throwable) it;
    w.a.a_2.a("network").c(error, "Failed to create share token");
  }
}
