/*
 * On cancel, disposes first and then second, the same steps as DualDisposableCanceller. Unlike
 * that class, this one is final. An exception from the first dispose() skips the second.
 */
package app.fluidtank.sync;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public final class DualSubscriptionCanceller implements Cancellable {

  public final Disposable first;
  public final Disposable second;

  public DualSubscriptionCanceller(Disposable first, Disposable second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void cancel() {
    Disposable first = this.first;
    Disposable second = this.second;
    first.dispose();
    second.dispose();
  }
}
