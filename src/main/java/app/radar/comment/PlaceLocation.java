/*
 * Pairs a place with a location model; the generated constructor rejects null for either.
 */
package app.radar.comment;

import de.galtario.supersense.radar.presentation.LocationModel;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public
final
class PlaceLocation {

    @NonNull public final PlaceModel place;
    @NonNull public final LocationModel location;
}
