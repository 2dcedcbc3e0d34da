/*
 * Two-argument fold step. Each value is serialized with the repository's serializeRequest, and the
 * wrapped result is passed to the accumulator. The accumulator itself is then returned, so the
 * whole fold works on one accumulator object rather than creating new ones.
 */
package app.fluidtank.sync;

import java.io.EOFException;
import java.util.Objects;

import k.a.i0.b_2;

import s.y;

import v.d_2;

public final class TankStateAccumulator implements b_2 {
   public final TpmsRepository repository;

   @Override
   public final Object apply(Object accumulator, Object value) throws EOFException {
      TpmsRepository repository = this.repository;
      y.a_2 builder = (y.a_2)accumulator;
      d_2 source = (d_2)value;
      Objects.requireNonNull(repository);
      s.f0 body = repository.serializeRequest(source.K());
      Objects.requireNonNull(builder);
      builder.a(y.b_2.a(null, body));
      return builder;
   }

   public TankStateAccumulator(TpmsRepository repository) {
      this.repository = repository;
   }
}
