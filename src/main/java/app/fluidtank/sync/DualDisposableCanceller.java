/*
 * Cancellable that disposes two Disposables in order, first then second. If first.dispose()
 * throws, second is not disposed. Registered on an emitter, it ties both resources to the
 * downstream cancellation.
 */
package app.fluidtank.sync;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public class DualDisposableCanceller implements Cancellable {

  public final Disposable first;
  public final Disposable second;

  public DualDisposableCanceller(Disposable first, Disposable second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void cancel() {
    Disposable accessor = this.first;
    Disposable pocket = this.second;
    accessor.dispose();
    pocket.dispose();
  }
}
