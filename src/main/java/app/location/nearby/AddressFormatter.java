package app.location.nearby;

import android.location.Address;

import app.model.LocationCoordinates;
import de.galtario.supersense.radar.presentation.LocationModel;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.IOException;
import java.util.Iterator;

/**
 * Joins the address parts into one line; the coordinates come from the field, not from the
 * Address.
 */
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
    com.google.common.base.Joiner joiner = com.google.common.base.Joiner.on(", ");
    String thoroughfare = Strings.emptyToNull(address.getThoroughfare());
    String subThoroughfare = Strings.emptyToNull(address.getSubThoroughfare());
    Object[] rest = {Strings.emptyToNull(address.getLocality()), Strings.emptyToNull(address.getAdminArea()),
        Strings.emptyToNull(address.getCountryName()), Strings.emptyToNull(address.getPostalCode())};
    StringBuilder builder = new StringBuilder();
    // Each later non-null part gets ", " before it, so null parts leave no empty gaps, e.g.
    // null, "Main St", null, "Berlin" gives "Main St, Berlin".
    joiner.skipNulls().appendTo(builder, thoroughfare, subThoroughfare, rest);

    return LocationModel.of(builder.toString(), coordinates.latitude, coordinates.longitude);
  }
}
