package app.fluidtank.sync;

import k.a.i0.e_2;

/**
 * Logs a failed TPMS level publish with its throwable under the network tag.
 */
public final class TpmsLevelPublishErrorLogger implements e_2 {
  public static final TpmsLevelPublishErrorLogger INSTANCE = new TpmsLevelPublishErrorLogger();

  @Override
  public void accept(Object it) {
    Throwable e = (Throwable) it;
    w.a.a_2.a("network").c(e, "Failed to publish TPMS sensor level");
  }
}
