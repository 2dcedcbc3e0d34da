package app.dialogs;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * While the shared flag is clear, apply builds S(timeout, unit) with a consumer that sets the
 * flag. Once the flag is set, apply returns n_2.j instead.
 */
public final class DelayedUnlessCancelled implements k.a.i0.f_2 {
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
        ? k.a.j0.e.e.n_2.j
        : k.a.r_2.S(timeout, unit)
            .r(new SetFlagTrueConsumer(flag));
  }
}
