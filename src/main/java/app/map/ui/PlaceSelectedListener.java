/*
 * Handles a fragment result that selects a place. It clears the current selection, hides the
 * bottom sheet when the sheet's binding exists, and then stores the new place id.
 */
package app.map.ui;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;
import de.galtario.supersense.radar.ui.map.MapFragment;

public final class PlaceSelectedListener implements androidx.fragment.app.FragmentResultListener {
    public final MapFragment fragment;

    public final void onFragmentResult(String requestKey, Bundle bundle) {
        MapFragment fragment = this.fragment;
        int[] types = fragment.MAP_TYPES;
        // Deselecting runs before the new id is stored, so the old selection is cleared first.
        fragment.deselectPlace();

        // hide the bottom sheet before another place is shown
        if (fragment.bottomSheetBinding != null) {
            fragment.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        // The place_id entry is required here. Without it, getParcelable returns null and this
        // line throws NullPointerException.
        fragment.selectedPlaceId = ((ParcelablePlaceId) bundle.getParcelable("place_id")).getPlaceId();
    }

    public PlaceSelectedListener(MapFragment fragment) {
        this.fragment = fragment;
    }
}
