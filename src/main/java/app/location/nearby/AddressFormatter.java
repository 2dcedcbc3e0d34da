/*
 * Turns an Android Address into a LocationModel. The label joins the non-empty fields in this
 * order: thoroughfare, sub-thoroughfare, locality, admin area, country name, postal code. The
 * latitude and longitude come from the stored coordinates, not from the Address. As an RxJava
 * Function it can be mapped over a stream of geocoded addresses.
 */
package app.location.nearby;

import android.location.Address;

import app.model.LocationCoordinates;
import de.galtario.supersense.radar.presentation.LocationModel;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.IOException;
import java.util.Iterator;

public final class AddressFormatter implements io.reactivex.functions.Function<Address, LocationModel> {

  public final LocationSearchFunction geocoder;
  public final LocationCoordinates coordinates;

  public AddressFormatter(LocationSearchFunction geocoder,
                          LocationCoordinates coordinates) {
    this.geocoder = geocoder;
    this.coordinates = coordinates;
  }

  @Override
  public LocationModel apply(Address address) {
    String separator = ", ";
    // emptyToNull turns empty strings into null, so the join loops below skip blank fields just as
    // they skip missing ones.
    String thoroughfare = Strings.emptyToNull(address.getThoroughfare());
    String subThoroughfare = Strings.emptyToNull(address.getSubThoroughfare());
    Object[] rest = {Strings.emptyToNull(address.getLocality()), Strings.emptyToNull(address.getAdminArea()),
        Strings.emptyToNull(address.getCountryName()), Strings.emptyToNull(address.getPostalCode())};
    Iterator<Object> parts = com.google.common.collect.Lists.<Object>asList(thoroughfare, subThoroughfare, rest).iterator();
    StringBuilder builder = new StringBuilder();
    try {
      Preconditions.checkNotNull(builder, "appendable");
      Preconditions.checkNotNull(parts, "parts");
      Appendable appendable = builder;
      // Skip leading null parts, then append every further non-null part after the separator
      while (parts.hasNext()) {
        Object part = parts.next();
        if (part != null) {
          appendable.append(String.valueOf(part));
          break;
        }
      }
      // Example: thoroughfare null, sub-thoroughfare "5", locality "Springfield" and the rest null
      // gives "5, Springfield". If all six are null, the label is the empty string.
      while (parts.hasNext()) {
        Object part = parts.next();
        if (part != null) {
          appendable.append(separator);
          appendable.append(String.valueOf(part));
        }
      }
    } catch (IOException e) {
      // StringBuilder's append methods declare no IOException, so this branch exists only to
      // satisfy the Appendable signature.
      throw new AssertionError(e);
    }

    return LocationModel.of(builder.toString(), coordinates.latitude, coordinates.longitude);
  }
}
