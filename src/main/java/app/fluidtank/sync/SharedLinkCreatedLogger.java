package app.fluidtank.sync;

import app.tank.sensor.ShareToken;

import k.a.i0.e_2;

/**
 * Logs the shared link of each created token under the network tag.
 */
public final class SharedLinkCreatedLogger implements e_2 {
  public static final SharedLinkCreatedLogger INSTANCE = new SharedLinkCreatedLogger();

  @Override
  public void accept(Object it) {
    ShareToken token = (ShareToken) it;
    w.a.a_2.a("network").k("Created shared link: %s", token.sharedLink());
  }
}
