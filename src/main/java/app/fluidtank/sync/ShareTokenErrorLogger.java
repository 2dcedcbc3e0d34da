package app.fluidtank.sync;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed share token creation together with its throwable.
 */
public final class ShareTokenErrorLogger implements Consumer {
  public static final ShareTokenErrorLogger INSTANCE = new ShareTokenErrorLogger();

  @Override
  public void accept(Object it) {
    Throwable error = (Throwable) it;
    timber.log.Timber.tag("network").e(error, "Failed to create share token");
  }
}
