/*
 * RxJava consumer that clears the shared AtomicBoolean on every value it receives, ignoring the
 * value itself.
 */
package app.dialogs;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetFlagFalseConsumer implements io.reactivex.functions.Consumer {
  public final AtomicBoolean flag;

  public SetFlagFalseConsumer(AtomicBoolean flag) {
    this.flag = flag;
  }

  @Override
  public final void accept(Object it) {
    flag.set(false);
  }
}
