/*
 * Single-method callback that hands a PlaceDetailsFragment to its implementer via bindDetails.
 */
package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.PlaceDetailsFragment;

public interface PlaceDetailsCallback {
    void bindDetails(PlaceDetailsFragment details);
}
