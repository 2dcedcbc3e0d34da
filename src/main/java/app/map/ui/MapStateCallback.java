/*
 * Handles a permission request result by passing whether any permission in the result map was
 * granted to the fragment's enableMyLocation.
 */
package app.map.ui;

import app.util.PermissionUtils;

import androidx.activity.result.ActivityResultCallback;

import de.galtario.supersense.radar.ui.map.MapFragment;

import java.util.Map;

public final class MapStateCallback implements ActivityResultCallback {
  public final MapFragment fragment;
  @Override
  public final void onActivityResult(Object resultObj){
    Map result = (Map) resultObj;
    boolean locationAllowed = PermissionUtils.anyGranted(result);
    // When the map is not ready yet the result is dropped, not kept for later.
    if (fragment.googleMap != null) {
      fragment.enableMyLocation(locationAllowed);
    }
  }

  public MapStateCallback(MapFragment fragment) {
    this.fragment = fragment;
  }
}
