package app.location.nearby;

import w.a.a_2;

/**
 * Logs the failure with its throwable under the geocoder-native tag and does not rethrow.
 */
public enum GeocodeErrorLogger implements k.a.i0.e_2<Throwable> {

  INSTANCE;

  @Override
  public void accept(Throwable throwable) {
    a_2.a("geocoder-native").m(throwable, "Geocoding failed");
  }
}
