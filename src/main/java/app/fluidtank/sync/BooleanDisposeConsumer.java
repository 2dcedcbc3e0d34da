/*
 * For each accepted value, casts it to Boolean, so any other type throws ClassCastException, then
 * casts the stored object and calls its a() method.
 */
package app.fluidtank.sync;

import k.a.b_2;
import k.a.i0.e_2;

public final class BooleanDisposeConsumer implements e_2 {

  public final b_2 disposable;

  public BooleanDisposeConsumer(b_2 emitter) {
    this.disposable = emitter;
  }

  @Override
  public final void accept(Object it) {
    b_2 accessor = this.disposable;
    Boolean bool = (Boolean) it;
    ((k.a.j0.e.a.b_2.a_2) accessor).a();
  }
}
