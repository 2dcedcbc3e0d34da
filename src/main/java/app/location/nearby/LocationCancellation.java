/*
 * Lets the Maybe cancel its pending location request by cancelling the CancellationTokenSource
 * when it is disposed.
 */
package app.location.nearby;

import com.google.android.gms.tasks.CancellationTokenSource;

public final class LocationCancellation implements io.reactivex.functions.Cancellable {

  public final CancellationTokenSource task;

  public LocationCancellation(CancellationTokenSource task) {
    this.task = task;
  }

  @Override
  public void cancel() {
    task.cancel();
  }
}
