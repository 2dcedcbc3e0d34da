package app.fluidtank.sync;

import k.a.f0.c_2;
import k.a.i0.d_2;

/**
 * Calls i on both held references, first and then second; neither may be null.
 */
public final class DualSubscriptionCanceller implements d_2 {

  public final c_2 first;
  public final c_2 second;

  public DualSubscriptionCanceller(c_2 first, c_2 second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void cancel() {
    c_2 first = this.first;
    c_2 second = this.second;
    first.i();
    second.i();
  }
}
