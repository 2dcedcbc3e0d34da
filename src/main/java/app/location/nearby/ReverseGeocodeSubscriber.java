/*
 * On subscription, runs a blocking reverse geocode for the stored coordinates and emits the first
 * Address, or completes empty when there is none.
 */
package app.location.nearby;

import android.location.Address;

import app.model.LocationCoordinates;

import java.io.IOException;
import java.util.List;

public final class ReverseGeocodeSubscriber implements io.reactivex.MaybeOnSubscribe<Address> {

  public final LocationSearchFunction geocoder;
  public final LocationCoordinates coordinates;

  public ReverseGeocodeSubscriber(LocationSearchFunction geocoder,
                                  LocationCoordinates coordinates) {
    this.geocoder = geocoder;
    this.coordinates = coordinates;
  }

  @Override
  public void subscribe(io.reactivex.MaybeEmitter<Address> emitter) throws IOException {
    // Only one result is requested. The call blocks the subscribing thread, and an IOException
    // thrown here reaches the Maybe as its error.
    List<Address> addresses = geocoder.geocoder.getFromLocation(coordinates.latitude,
        coordinates.longitude, 1);

    // A null list and an empty list both complete without a value.
    if (addresses != null && !addresses.isEmpty())
      emitter.onSuccess(addresses.get(0));
    else
      emitter.onComplete();
  }
}
