package app.location.nearby;

import android.location.Location;

import app.model.LocationCoordinates;

/**
 * Sends the result of the location task to the emitter.
 */
public final class LocationCallbackBridge implements e.g.a.b.l.g_2<Location> {
  public final io.reactivex.MaybeEmitter<LocationCoordinates> emitter;

  public LocationCallbackBridge(io.reactivex.MaybeEmitter<LocationCoordinates> emitter) {
    this.emitter = emitter;
  }

  @Override
  public void d(Location location) {
    // A null location goes to the emitter's a() branch, so no coordinates are built from it.
    if (location == null) {
      ((k.a.j0.e.c.c_2.a_2) emitter).a();
    } else {
      var coordinates = new LocationCoordinates(location.getLatitude(),
          location.getLongitude());
      ((k.a.j0.e.c.c_2.a_2) emitter).b(coordinates);
    }
  }
}
