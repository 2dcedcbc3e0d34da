/*
 * Click listener that calls the fragment's moveToLastKnownLocation with its googleMap, read at the
 * moment of the click.
 */
package app.map.ui;

import android.view.View;

import de.galtario.supersense.radar.ui.map.MapFragment;

public class MapTypeClickListener implements View.OnClickListener {
  public final MapFragment fragment;
  @Override
  public final void onClick(View view){
    fragment.moveToLastKnownLocation(this.fragment.googleMap);
  }

  public MapTypeClickListener(MapFragment fragment) {
    this.fragment = fragment;
  }
}
