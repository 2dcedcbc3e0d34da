/*
 * Handles a fragment result by reading the ParcelablePlaceId stored under place_id and keeping its
 * id as the map fragment's selected place.
 */
package app.map.ui;

import android.os.Bundle;

import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;
import de.galtario.supersense.radar.ui.map.MapFragment;

public final class PlaceIdResultListener implements androidx.fragment.app.FragmentResultListener {
    public final MapFragment fragment;

    public final void onFragmentResult(String requestKey, Bundle result) {
        MapFragment fragment = this.fragment;
        int[] types = MapFragment.MAP_TYPES;

        ParcelablePlaceId placeId = result.getParcelable("place_id");
        // A result without that entry leaves the current selection unchanged. Unlike
        // PlaceSelectedListener, this listener neither deselects nor hides the sheet.
        if (placeId != null) {
            fragment.selectedPlaceId = placeId.getPlaceId();
        }
    }

    public PlaceIdResultListener(MapFragment fragment) {
        this.fragment = fragment;
    }
}
