/*
 * Logs a geocoding failure, with its stack trace, as a warning under the geocoder-native tag, and
 * does not rethrow it.
 */
package app.location.nearby;

import timber.log.Timber;

public enum GeocodeErrorLogger implements io.reactivex.functions.Consumer<Throwable> {

  INSTANCE;

  @Override
  public void accept(Throwable throwable) {
    timber.log.Timber.tag("geocoder-native").w(throwable, "Geocoding failed");
  }
}
