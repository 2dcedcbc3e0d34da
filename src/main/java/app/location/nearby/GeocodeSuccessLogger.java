package app.location.nearby;

import de.galtario.supersense.radar.presentation.LocationModel;

import w.a.a_2;

/**
 * Logs only that geocoding succeeded under the geocoder-native tag; the model itself is not
 * logged.
 */
public enum GeocodeSuccessLogger implements k.a.i0.e_2<LocationModel> {

  INSTANCE;

  @Override
  public void accept(LocationModel model) {
    a_2.a("geocoder-native").k("Geocoding succeeded");
  }
}
