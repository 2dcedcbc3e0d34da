package app.fluidtank.sync;

import k.a.i0.e_2;

/**
 * Logs the newly created remote device ID, then a completion line.
 */
public final class RemoteDeviceCreatedLogger implements e_2 {
  public static final RemoteDeviceCreatedLogger INSTANCE = new RemoteDeviceCreatedLogger();

  @Override
  public void accept(Object it) {
    String id = (String) it;
    w.a.a_2.a("network").a("Created remote device with ID: %s", id);
    w.a.a_2.a("network").f("Created remote device ID -- done");
  }
}
