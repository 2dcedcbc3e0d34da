/*
 * Immutable pairing of a location to show with whether the view should animate to it.
 */
package app.radar.places.map;

import de.galtario.supersense.radar.presentation.LocationModel;

import lombok.AllArgsConstructor;
import lombok.NonNull;

@AllArgsConstructor
public class LocationState {
  @NonNull
  public final LocationModel location;

  public final boolean animate;
}
