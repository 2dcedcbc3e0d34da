/*
 * Moves the map fragment's camera to the last known location, using the fragment's current map,
 * when a launched activity returns.
 */
package app.map.ui;

import de.galtario.supersense.radar.ui.map.MapFragment;

public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback {
    public final MapFragment fragment;

    public final void onActivityResult(Object o) {
        MapFragment fragment = this.fragment;
        androidx.activity.result.ActivityResult it = (androidx.activity.result.ActivityResult) o;
        int[] types = MapFragment.MAP_TYPES;
        // -1 is Activity.RESULT_OK. Any other result code, such as a cancel, leaves the map where
        // it is.
        if (it.getResultCode() == -1) {
            fragment.moveToLastKnownLocation(fragment.googleMap);
        }
    }

    public ActivityResultHandler(MapFragment fragment) {
        this.fragment = fragment;
    }
}
