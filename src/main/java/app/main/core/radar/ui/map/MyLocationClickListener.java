package app.main.core.radar.ui.map;

import app.map.ui.MapTypeClickListener;

import de.galtario.supersense.radar.ui.map.MapFragment;

/**
 * The my-location button's listener under the name the map screen uses: the same as
 * {@link MapTypeClickListener}, which moves the map to the last known location.
 */
public final class MyLocationClickListener extends MapTypeClickListener {
  public MyLocationClickListener(MapFragment fragment) {
    super(fragment);
  }
}
