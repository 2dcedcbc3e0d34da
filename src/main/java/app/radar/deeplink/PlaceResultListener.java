/*
 * Fragment result callback that navigates to a stored place once the form-quit confirmation
 * returns a result.
 */
package app.radar.deeplink;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.NavController;

import app.model.PlaceId;

import de.galtario.supersense.radar.ui.RadarActivity;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

public final class PlaceResultListener implements FragmentResultListener {
    public final RadarActivity activity;
    public final PlaceId place;

    public PlaceResultListener(RadarActivity activity, PlaceId place) {
        this.activity = activity;
        this.place = place;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // The request key and bundle are ignored. Any result under the registered key triggers
        // ShowPlaceAction, with the place wrapped as a ParcelablePlaceId and a null second
        // argument.
        NavController controller = activity.getNavController();
        ParcelablePlaceId id = ParcelablePlaceId.from(place);
        controller.navigate(new ShowPlaceAction(id, null));
    }
}
