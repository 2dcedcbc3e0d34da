package app.fluidtank.sync;

import k.a.i0.e_2;

/**
 * Logs the created TPMS ID, then a completion line under the network tag.
 */
public final class TpmsCreatedLogger implements e_2 {
  public static final TpmsCreatedLogger INSTANCE = new TpmsCreatedLogger();

  @Override
  public void accept(Object it) {
    String id = (String) it;
    w.a.a_2.a("network").a("Created remote TPMS with ID: %s", id);
    w.a.a_2.a("network").f("Created remote TPMS -- done");
  }
}
