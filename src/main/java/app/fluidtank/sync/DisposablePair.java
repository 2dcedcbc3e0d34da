package app.fluidtank.sync;

import io.reactivex.disposables.Disposable;

/**
 * DualDisposableCanceller under the name TankStreamSubscriber uses: disposes both on cancel.
 */
public final class DisposablePair extends DualDisposableCanceller {

  public DisposablePair(Disposable first, Disposable second) {
    super(first, second);
  }
}
