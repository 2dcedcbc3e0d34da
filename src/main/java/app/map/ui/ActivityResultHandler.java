package app.map.ui;

import de.galtario.supersense.radar.ui.map.MapFragment;

public final class ActivityResultHandler implements b.a.e.b_2 {
    public final MapFragment fragment;

    public final void a(Object o) {
        MapFragment fragment = this.fragment;
        b.a.e.a_2 it = (b.a.e.a_2) o;
        int[] types = MapFragment.MAP_TYPES;
        // Only a value of -1 moves the camera; any other value leaves the map unchanged.
        if (it.j == -1) {
            fragment.moveToLastKnownLocation(fragment.googleMap);
        }
    }

    public ActivityResultHandler(MapFragment fragment) {
        this.fragment = fragment;
    }
}
