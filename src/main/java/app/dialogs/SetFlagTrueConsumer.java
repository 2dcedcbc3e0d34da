/*
 * RxJava consumer that sets the shared AtomicBoolean to true on each call; DelayedUnlessCancelled
 * attaches it on subscription.
 */
package app.dialogs;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetFlagTrueConsumer implements io.reactivex.functions.Consumer {
  public final AtomicBoolean flag;

  public SetFlagTrueConsumer(AtomicBoolean flag) {
    this.flag = flag;
  }

  @Override
  public final void accept(Object disposable) {
    flag.set(true);
  }
}
