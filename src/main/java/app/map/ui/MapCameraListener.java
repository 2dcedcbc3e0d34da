package app.map.ui;

import de.galtario.supersense.radar.ui.map.MapFragment;

/**
 * Keeps only the map fragment it was created for.
 */
public final class MapCameraListener implements e.g.a.b.i.b_2.e_2 {
    public final MapFragment fragment;

    public MapCameraListener(MapFragment fragment) {
        this.fragment = fragment;
    }
}
