package app.location.nearby;

import app.model.LocationCoordinates;

/**
 * Attached to the location task in LocationSubscriber; passes the exception to the emitter
 * unchanged.
 */
public final class GeocodeFailureListener implements e.g.a.b.l.f_2 {

  public final io.reactivex.MaybeEmitter<LocationCoordinates> emitter;

  public GeocodeFailureListener(io.reactivex.MaybeEmitter<LocationCoordinates> emitter) {
    this.emitter = emitter;
  }

  @Override
  public void e(Exception exception) {
    ((k.a.j0.e.c.c_2.a_2) emitter).c(exception);
  }
}
