package app.map.ui;

import de.galtario.supersense.radar.ui.map.MapFragment;

public final class MapFragmentCallback implements com.google.android.gms.maps.GoogleMap.OnCameraIdleListener {
    public final MapFragment fragment;

    public MapFragmentCallback(MapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Once the camera stops, the centre and region are taken again; places for the region are
     * loaded unless found places are shown.
     */
    @Override
    public final void onCameraIdle() {
        fragment.updateVisibleRegion();
        if (fragment.foundPlaces == null) {
            fragment.pushVisibleRegion();
        }
    }
}
