/*
 * Selects a place when a map marker other than the currently selected one is tapped, using the
 * PlaceModel stored as the marker's tag.
 */
package app.map.ui;

import app.radar.comment.PlaceModel;
import de.galtario.supersense.radar.ui.map.MapFragment;

public final class MapMarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
    public final MapFragment fragment;

    public MapMarkerClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        boolean handled = false;
        if (!fragment.isSelectedMarker(marker)) {
            // The marker's tag holds the place it stands for.
            PlaceModel place = (PlaceModel) marker.getTag();
            if (place != null) {
                fragment.presenter.selectPlace(place.id);
                handled = true;
            }
        }
        // True tells the map the tap was consumed. False, returned for the selected marker or a
        // marker with no tag, lets the map run its default behavior of moving the camera and
        // opening the info window.
        return handled;
    }
}
