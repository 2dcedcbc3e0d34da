/*
 * Passes the location Task's success callback on to a Maybe emitter.
 */
package app.location.nearby;

import android.location.Location;

import app.model.LocationCoordinates;

public final class LocationCallbackBridge implements com.google.android.gms.tasks.OnSuccessListener<Location> {
  public final io.reactivex.MaybeEmitter<LocationCoordinates> emitter;

  public LocationCallbackBridge(io.reactivex.MaybeEmitter<LocationCoordinates> emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onSuccess(Location location) {
    // A null Location completes the Maybe empty instead of emitting a value or an error.
    if (location == null) {
      emitter.onComplete();
    } else {
      // Only latitude and longitude are kept; all other Location data is dropped.
      var coordinates = new LocationCoordinates(location.getLatitude(),
          location.getLongitude());
      emitter.onSuccess(coordinates);
    }
  }
}
