/*
 * Single-method callback that hands a PlaceInfoFragment to its implementer via bindPlaceInfo.
 */
package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

public interface PlaceInfoCallback {
    void bindPlaceInfo(PlaceInfoFragment fragment);
}
