/*
 * Logs a verbose success line under the geocoder-native tag. The LocationModel is ignored, so
 * nothing about the address is written to the log.
 */
package app.location.nearby;

import de.galtario.supersense.radar.presentation.LocationModel;

import timber.log.Timber;

public enum GeocodeSuccessLogger implements io.reactivex.functions.Consumer<LocationModel> {

  INSTANCE;

  @Override
  public void accept(LocationModel model) {
    timber.log.Timber.tag("geocoder-native").v("Geocoding succeeded");
  }
}
