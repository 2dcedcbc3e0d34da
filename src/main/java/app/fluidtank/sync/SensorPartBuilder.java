/*
 * Two-argument function that takes a builder and a response. It turns the response's K() result
 * into a request body through repository.toRequestBody and adds it to the builder as a part made
 * by y.b_2.a with a null first argument. It returns the same builder, so repeated calls keep
 * adding to one builder. It declares EOFException.
 */
package app.fluidtank.sync;

import java.io.EOFException;
import java.util.Objects;

import k.a.i0.b_2;

import s.y;

import v.d_2;

public final class SensorPartBuilder implements b_2 {

  public final TpmsRepository repository;

  public SensorPartBuilder(TpmsRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object t, Object u) throws EOFException {
    TpmsRepository repository = this.repository;
    y.a_2 builder = (y.a_2) t;
    d_2 response = (d_2) u;
    Objects.requireNonNull(repository);
    s.f0 body = repository.toRequestBody(response.K());
    Objects.requireNonNull(builder);
    builder.a(y.b_2.a(null, body));
    return builder;
  }
}
