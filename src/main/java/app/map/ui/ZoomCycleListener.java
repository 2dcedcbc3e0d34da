/*
 * Click listener that moves the map to the next type in MapFragment.MAP_TYPES, storing the choice
 * on the fragment and applying it to the map.
 */
package app.map.ui;

import android.os.RemoteException;
import android.view.View;

import de.galtario.supersense.radar.ui.map.MapFragment;

import java.util.Arrays;

public final class ZoomCycleListener implements View.OnClickListener {
  public final MapFragment fragment;
  public final com.google.android.gms.maps.GoogleMap map;
  @Override
  public final void onClick(View view){
    int currentMapType;
    currentMapType = this.map.getMapType();
    // binarySearch needs MAP_TYPES sorted ascending. A found index advances and wraps, so with
    // three types index 2 gives (2+1)%3 = 0. A type not in the array gives a negative result and
    // restarts at index 0.
    int nextTypeIndex = Arrays.binarySearch(MapFragment.MAP_TYPES, currentMapType);
    if (nextTypeIndex >= 0) {
      nextTypeIndex = (nextTypeIndex + 1) % MapFragment.MAP_TYPES.length;
    } else {
      nextTypeIndex = 0;
    }
    // Saved on the fragment before it is applied, so the fragment's field and the map hold the
    // same type.
    fragment.mapType = MapFragment.MAP_TYPES[nextTypeIndex];
    this.map.setMapType(fragment.mapType);
  }

  public ZoomCycleListener(MapFragment fragment, com.google.android.gms.maps.GoogleMap map) {
    this.fragment = fragment;
    this.map = map;
  }
}
