package app.location.nearby;

import e.g.a.b.l.a_2;

/**
 * Wraps the cancellation source from LocationSubscriber whose token was passed to the location
 * call.
 */
public final class LocationCancellation implements io.reactivex.functions.Cancellable {

  public final a_2 task;

  public LocationCancellation(a_2 task) {
    this.task = task;
  }

  @Override
  public void cancel() {
    task.a.a.s(null);
  }
}
