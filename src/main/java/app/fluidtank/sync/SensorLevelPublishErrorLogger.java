package app.fluidtank.sync;

import k.a.i0.e_2;

/**
 * Logs a failed sensor level publish with its throwable under the network tag.
 */
public final class SensorLevelPublishErrorLogger implements e_2 {
  public static final SensorLevelPublishErrorLogger INSTANCE = new SensorLevelPublishErrorLogger();

  @Override
  public void accept(Object it) {
    Throwable e = (Throwable) it;
    w.a.a_2.a("network").c(e, "Failed to publish sensor level");
  }
}
