package app.radar.deeplink;

import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

/**
 * The show-place-on-map action under the name the link handling uses; the second argument is
 * unused.
 */
public class ShowPlaceAction extends ActionShowPlaceOnMap {

    public ShowPlaceAction(ParcelablePlaceId placeId, Object unused) {
        super(placeId);
    }
}
