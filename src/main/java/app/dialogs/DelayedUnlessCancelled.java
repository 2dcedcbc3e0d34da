/*
 * RxJava function that ignores its input and maps it to an empty Observable when the shared flag
 * is true, else to a one-shot timer of the stored delay whose subscription sets that flag.
 */
package app.dialogs;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DelayedUnlessCancelled implements io.reactivex.functions.Function {
  public final AtomicBoolean flag;
  public final long timeout;
  public final TimeUnit unit;

  public DelayedUnlessCancelled(AtomicBoolean flag, long timeout, TimeUnit unit) {
    this.flag = flag;
    this.timeout = timeout;
    this.unit = unit;
  }

  @Override
  public final Object apply(Object it) {
    return flag.get()
        ? io.reactivex.Observable.empty()
        : io.reactivex.Observable.timer(timeout, unit)
            .doOnSubscribe(new SetFlagTrueConsumer(flag));
  }
}
