package app.map.ui;

import de.galtario.supersense.radar.ui.map.MapFragment;

public final class MapFragmentCallback implements e.g.a.b.i.b_2.b_3 {
    public final MapFragment fragment;

    public MapFragmentCallback(MapFragment fragment) {
        this.fragment = fragment;
    }
}
