package app.map.ui;

import de.galtario.supersense.radar.ui.map.MapFragment;

/**
 * Keeps only the map fragment it was created for.
 */
public final class MapCameraListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {
    public final MapFragment fragment;

    public MapCameraListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A tap on the map asks the presenter for the place at that spot, or else its location info.
     */
    @Override
    public final void onMapClick(com.google.android.gms.maps.model.LatLng point) {
        fragment.presenter.loadCategory(MapFragment.toCoordinates(point));
    }
}
