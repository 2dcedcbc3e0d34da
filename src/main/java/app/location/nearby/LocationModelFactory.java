package app.location.nearby;

import app.model.LocationCoordinates;
import de.galtario.supersense.radar.presentation.LocationModel;

import java.util.concurrent.Callable;

/**
 * Copies only the coordinates; unlike AddressFormatter, no address text is looked up.
 */
public final class LocationModelFactory implements Callable<LocationModel> {

  public final LocationCoordinates coordinates;

  public LocationModelFactory(LocationCoordinates coordinates) {
    this.coordinates = coordinates;
  }

  @Override
  public LocationModel call() {
    return LocationModel.of("",
        coordinates.latitude,
        coordinates.longitude);
  }
}
