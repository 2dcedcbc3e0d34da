/*
 * Success consumer that casts its input to ShareToken and logs the value of its sharedLink() at
 * info level under the network tag.
 */
package app.fluidtank.sync;

import app.tank.sensor.ShareToken;

import io.reactivex.functions.Consumer;

public final class SharedLinkCreatedLogger implements Consumer {
  public static final SharedLinkCreatedLogger INSTANCE = new SharedLinkCreatedLogger();

  @Override
  public void accept(Object it) {
    ShareToken token = (ShareToken) it;
    timber.log.Timber.tag("network").i("Created shared link: %s", token.sharedLink());
  }
}
